package com.zenletia.galtabex.medal;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A medal tapped in my medals opens its detail; a held medal is worn from there. */
@RunWith(RobolectricTestRunner.class)
public class MedalDetailTest {

    @Test
    public void heldMedalIsShownAndWorn() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"myMedalPage\",\"response\":\"\",\"extra\":{}}");
        MyMedalActivity medals = Robolectric.buildActivity(MyMedalActivity.class, next).setup().get();
        waitFor(() -> !medals.getRecyclerAdapter().getRvDatas().isEmpty());
        RecyclerView list = medals.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = shadowOf(medals).getNextStartedActivity();
        assertEquals(MedalDetailActivity.class.getName(), next.getComponent().getClassName());

        MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, next).setup().get();
        TextView button = detail.findViewById(R.id.medal_detail_btn_tv);
        waitFor(() -> "立即佩戴".equals(button.getText().toString()));
        assertEquals("连续7天完成打卡", ((TextView) detail.findViewById(R.id.medal_detail_desc_tv)).getText().toString());
        assertEquals("x2", ((TextView) detail.findViewById(R.id.medal_detail_count_tv)).getText().toString());
        button.performClick();
        waitFor(() -> "取消佩戴".equals(button.getText().toString()));
        assertEquals("佩戴成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
    }
}
