/*
 * Builds a tag from a JSON string with Gson, the way a server payload would be parsed, and passes
 * it to TagEditActivity under the "send" extra. It then checks the name field and the member
 * circles in the FlowLayout.
 */
package com.draverel.ehcpa.section.tag.model;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.draverel.ehcpa.Jobs;
import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.tag.controller.activity.TagEditActivity;
import com.draverel.ehcpa.section.tag.view.TagUserView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tag as the server sends it opens in the editor with its name and one circle per member,
 * followed by the add and delete buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class TagRelationModelTest {

    @Rule
    public final Jobs.Screens screens = new Jobs.Screens();

    @Test
    public void editorShowsTheTagFromTheServer() {
        TagRelationModel tag = new Gson().fromJson(
                "{\"huid\":\"t1\",\"name\":\"高血压\",\"peers\":[\"p1\",\"p2\"]}", TagRelationModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagEditActivity.class).putExtra("send", tag);
        TagEditActivity activity = Robolectric.buildActivity(TagEditActivity.class, intent).setup().get();

        assertEquals("高血压", ((EditText) activity.findViewById(R.id.et_test_sendtag)).getText().toString());
        FlowLayout flow = (FlowLayout) activity.findViewById(R.id.flow);
        // Two peers plus the two buttons gives 2 + 2 = 4 children.
        assertEquals(4, flow.getChildCount());
        // The circles come first, in the order of the peers array, and each holds a UserDataBean
        // whose huid is the peer string.
        assertEquals("p1", ((UserDataBean) ((TagUserView) flow.getChildAt(0)).bean).huid);
        assertEquals("p2", ((UserDataBean) ((TagUserView) flow.getChildAt(1)).bean).huid);
    }
}
