package com.zenletia.galtabex.account.connect;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Personal centre, "contact customer service", then the online service: no chat service answers here, the user is told. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void onlineServiceFromThePersonalCentreTellsTheChatIsUnavailable() throws Exception {
        TestBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ucenterTab).performClick();
        waitFor(() -> main.findViewById(R.id.ucenterKefuRl) != null);
        main.findViewById(R.id.ucenterKefuRl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectWeActivity.class.getName(), next.getComponent().getClassName());

        ConnectWeActivity connect = Robolectric.buildActivity(ConnectWeActivity.class, next).setup().get();
        waitFor(() -> connect.findViewById(R.id.connect_custom_service) != null);
        connect.findViewById(R.id.connect_custom_service).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
