/*
 * Builds MicViewModel over a presenter whose model is a recording proxy and whose handler runs on
 * the main looper. The audio state source answers true to every yes/no query. The test then taps
 * the hand-up view twice, and the view model must raise the hand, set the waiting tip and call the
 * model's sync once.
 */
package com.galtabex.live.speak;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galtabex.live.R;
import com.galtabex.live.main.presenter.ChildModelPresenter;
import com.galtabex.live.model.IPlayerModel;
import com.galtabex.live.model.livedomain.player.audio.IAudioManager;
import com.galtabex.live.model.livedomain.player.audio.AudioStateSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mic panel's hand-up button asks the room once and says so in its tip. */
@RunWith(RobolectricTestRunner.class)
public class MicViewModelTest {

    @Test
    public void handUpIsSentOnceWhileTheMicIsUsable() {
        List<String> calls = new ArrayList<>();
        // Every model call is logged by method name and answered with false for a boolean return
        // and null for the rest.
        IPlayerModel model = (IPlayerModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPlayerModel.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
        Handler handler = new Handler(Looper.getMainLooper());
        ChildModelPresenter presenter = new ChildModelPresenter() {
            @Override public Handler getHandler() { return handler; }
            @Override public IPlayerModel getModel() { return model; }
        };
        // Every boolean query of the audio state answers true, which is what the test relies on
        // for a usable mic.
        IAudioManager.Companion.getInstance().setController((AudioStateSource) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AudioStateSource.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null));
        MicViewModel vm = new MicViewModel(presenter);
        View upHand = new View(RuntimeEnvironment.getApplication());
        // click gets only this bare view, so its id is what marks it as the hand-up button.
        upHand.setId(R.id.up_hand);

        vm.click(upHand);
        // The second tap comes while the hand is already up and must not send again.
        vm.click(upHand);

        assertTrue(vm.isUpHand().get());
        assertEquals("已举手，请等待老师连麦", vm.getUpHandFlag().get());
        // Counts calls named sync, which must come to exactly one request.
        assertEquals(1, calls.stream().filter("sync"::equals).count());
    }
}
