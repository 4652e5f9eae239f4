/*
 * Every page sends its own request for the patient's full list of stays when its view is created.
 * It receives the reply on the main thread and keeps only the stay at the intent's position.
 * Subclasses supply just the label/value array, and this class joins the pairs into text, so
 * subclasses never touch the network or the views.
 */
package com.draverel.ehcpa.section.patient.controller.fragment.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSumActivity;
import com.draverel.ehcpa.section.patient.model.entity.PatientSummaryModel;

import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One page of a hospital stay's discharge summary. The stay is named by the host activity's
 * intent as for PatientSumActivity: the patient ("huid") and the stay's place in the patient's
 * list of stays ("position", 0 when absent). Each page shows its own lines of that stay.
 */
public abstract class PatientSummaryPageFragment extends Fragment {

    private TextView mTvSummaryPage;

    /**
     * The page's lines of a stay, as label, value, label, value...
     */
    protected abstract String[] lines(PatientSummaryModel model);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_summary_page, container, false);
        mTvSummaryPage = (TextView) view.findViewById(R.id.tv_summary_page);
        // The TextView is found before the request goes out, so the callback can fill it.
        fetchSummaryData();
        return view;
    }

    private void fetchSummaryData() {
        Intent intent = getActivity().getIntent();
        final int position = intent.getIntExtra("position", 0);
        // Appending "" turns a null token into the text null rather than passing a null argument.
        RetrofitUtils.getInstance(getContext()).getNetService()
                .fetchSummaryData(GlobalDoctorData.getInstance(getContext()).getToken() + "", intent.getStringExtra("huid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<List<PatientSummaryModel>>>() {
                    @Override
                    public void call(Response<List<PatientSummaryModel>> response) {
                        List<PatientSummaryModel> stays = response.body();
                        // Shows nothing when the body is null, the position is past the last stay,
                        // or the view was destroyed before the reply came.
                        if (stays != null && position < stays.size() && getView() != null) {
                            String[] lines = lines(stays.get(position));
                            StringBuilder text = new StringBuilder();
                            // Steps by pairs, so lines must have an even length. Example:
                            // {"A","x","B","y"} gives "A : x", a newline, then "B : y" after the
                            // trim.
                            for (int i = 0; i < lines.length; i += 2) {
                                // The value is concatenated with "" first, so a null value prints
                                // as null.
                                text.append(lines[i]).append(" : ").append(PatientSumActivity.ToDBC("" + lines[i + 1])).append("\n");
                            }
                            mTvSummaryPage.setText(text.toString().trim());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
