/*
 * Adapts a list of patient contacts for a ListView, drawing each row with a name, a round avatar
 * and a letter header taken from the first pinyin letter of the name. getCount, getItem and
 * getView all read mDrawData, the list currently on screen. In MODE_FILTER the caller's list is
 * only searched: nothing is drawn until the ArrayFilter from getFilter runs and points mDrawData
 * at the matching rows. In MODE_NORMAL the caller's list itself is drawn.
 */
package com.draverel.ehcpa.section.patient.controller.activity.patients;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TinyAdapter extends BaseAdapter implements Filterable {

    /**
     * Mode values passed to the constructor; they pick which of the lists below are set and which
     * list reload refills.
     */
    public static final int MODE_FILTER = 0;
    public static final int MODE_NORMAL = 1;
    private int mMode;
    /**
     * Search source for ArrayFilter; it holds the caller's list in MODE_FILTER and stays null in
     * MODE_NORMAL.
     */
    private ArrayList<PatientContactModel> mSourceData;
    private ArrayList<PatientContactModel> mFilterData;
    /**
     * The list every row method reads. It starts as mFilterData or as the caller's list, and each
     * filter result replaces it with a different list.
     */
    private ArrayList<PatientContactModel> mDrawData;

    private ArrayFilter mArrayFilter;

    /**
     * Only these two mode constants assign mDrawData, so the mode must be one of them for getCount
     * and getView to have a list.
     */
    public TinyAdapter(ArrayList<PatientContactModel> sourceData,int mode){
        this.mMode=mode;//mode=0,模式过滤
        if (mode == MODE_FILTER){
            mSourceData = sourceData;
            mFilterData = new ArrayList<>();
            mDrawData=mFilterData;
        }else if (mode == MODE_NORMAL){
            this.mDrawData= sourceData;
        }
    }

    @Override
    public int getCount() {// 这个是指获取size的大小，传入的data,它的size大小
        return mDrawData.size();
    }

    @Override
    public Object getItem(int position) {
        return mDrawData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused, so nothing from an
        // earlier row carries over.
        View view = View.inflate(parent.getContext(), R.layout.item_person_list, null);
        TextView tv_index = (TextView) view.findViewById(R.id.tv_index);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_item_patient_contracts_name);
        tv_name.setTextColor(Color.parseColor("#272727"));
        CircleImageView iv_icon = (CircleImageView) view.findViewById(R.id.iv_item_patient_contracts_icon);
        PatientContactModel bean = mDrawData.get(position);
        // The tag carries the row's model, so code holding only the view can read the model back.
        view.setTag(bean);
        //分别初始化
        initType(position,tv_index, bean, tv_name);
        initIcon(parent, iv_icon, bean);
        return view;
    }

    /**
     * The avatar address is built from the patient's huid and the update time goes along as a
     * string. The fallback drawable depends on sex: 1 uses R.drawable.icon and any other value
     * uses R.drawable.women.
     */
    private void initIcon(ViewGroup parent, CircleImageView iv_icon, PatientContactModel bean) {
        if (bean.getSex()==1){
            EhImageUtils.loadImg("http://api.avatars.example/file/avatar/" + bean.getHuid() + ".jpg",iv_icon,bean.getUpdate_time()+"",parent.getContext(), R.drawable.icon);
        }else {
            EhImageUtils.loadImg("http://api.avatars.example/file/avatar/" + bean.getHuid() + ".jpg", iv_icon,  bean.getUpdate_time()+"",parent.getContext(), R.drawable.women);
        }
    }

    /**
     * A row shows a header letter only when its first pinyin letter differs from the previous
     * row's, so the list must be sorted by pinyin for each letter to appear once. Example: for
     * names whose pinyin starts with l, l and m, rows 0 and 2 show their letter and row 1 hides
     * it.
     */
    private void initType(int position,TextView tv_index, PatientContactModel patient, TextView tvName) {
        // Any exception here, such as charAt(0) on an empty pinyin string, skips initContent, so
        // the row keeps the layout's own index and name text.
        try {
            String currentLetter = PinyinUtil.getPinyin(patient.getName()).charAt(0) + "";
            String letter = null;
            if (position == 0) {
                letter = currentLetter;
            } else {
                String preLetter = PinyinUtil.getPinyin(mDrawData.get(position - 1).getName()).charAt(0) + "";
                if (!TextUtils.equals(preLetter, currentLetter)) {
                    letter = currentLetter;
                    Log.e("test", "equal");
                }
            }
            initContent(tv_index, letter, patient, tvName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * letter is null when the row continues the previous row's letter group.
     */
    private void initContent(TextView tv_index, String letter, PatientContactModel patient, TextView tvName) {
        tv_index.setTextColor(Color.parseColor("#000000"));//黑色
        tv_index.setText(letter);
        tv_index.setBackgroundColor(Color.parseColor("#f4f4f4"));//占位背景
        tv_index.setVisibility(letter == null ? View.GONE : View.VISIBLE);//无则占位布局消失
        tvName.setText(patient.getName());
    }

    /**
     * In MODE_FILTER only the search source changes, and the drawn rows change on the next filter
     * run. In MODE_NORMAL the constructor's list is cleared and refilled in place, so the caller's
     * list changes too. The rows are copied first, so the list handed in may be that same list.
     */
    public void reload(ArrayList<PatientContactModel> data){
        data = new ArrayList<>(data);
        if (mMode ==MODE_FILTER){
            mSourceData.clear();
            mSourceData.addAll(data);
        } else if (mMode == MODE_NORMAL){
            //实体列表
            mDrawData.clear();
            mDrawData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * The filter is created on first request, and that single instance is returned to every later
     * caller.
     */
    @Override
    public Filter getFilter() {
        if(mArrayFilter==null)mArrayFilter=new ArrayFilter();
        return mArrayFilter;
    }

    private class ArrayFilter extends Filter{

        /**
         * Filter runs this off the main thread and hands its result to publishResults on the main
         * thread. Matching is a case-sensitive substring test on the name, so an empty constraint
         * matches every contact.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<PatientContactModel> searchList = new ArrayList<>();//过滤后的数据

            // With a null or empty source, values stays null and count stays 0, which
            // publishResults treats as no match. In MODE_NORMAL this means a filter run empties
            // the drawn rows.
            if (mSourceData !=null && !mSourceData.isEmpty()){
                for (int i=0;i<mSourceData.size();i++){
                    if (mSourceData.get(i).getName().contains(constraint)){
                        searchList.add(mSourceData.get(i));
                    }
                }
                results.values=searchList;
                results.count=searchList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // No matches draws no rows and invalidates.
            if(results.count>0) {
                // mDrawData now points at this run's own list, which is separate from mSourceData.
                mDrawData=(ArrayList<PatientContactModel>) results.values;
                notifyDataSetChanged();//刷新ListView
            }else {
                mDrawData=new ArrayList<>();
                notifyDataSetInvalidated();
            }
        }
    }
}
