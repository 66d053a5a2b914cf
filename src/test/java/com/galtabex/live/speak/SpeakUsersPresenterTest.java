/*
 * Wires SpeakUsersPresenter to a real SpeakUsersView and to a proxy model that keeps each
 * registered listener under its method name. The test then plays the room's messages straight into
 * those listeners. After each batch the main looper is drained, so posted updates reach the list
 * and the view before the asserts.
 */
package com.galtabex.live.speak;

import android.view.View;

import com.galtabex.live.model.IPlayerModel;
import com.galtabex.live.model.ResultCallback;
import com.galtabex.live.model.proto.message.DownSpeakAllow;
import com.galtabex.live.model.proto.message.DownSpeakClose;
import com.galtabex.live.model.proto.message.DownSpeakOver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The speaking users' row follows the room's allow, over and close messages. */
@RunWith(RobolectricTestRunner.class)
public class SpeakUsersPresenterTest {

    @SuppressWarnings("unchecked")
    @Test
    public void allowedUsersAreListedOnceUntilOverOrClose() {
        Map<String, ResultCallback<Object>> listeners = new HashMap<>();
        IPlayerModel model = (IPlayerModel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPlayerModel.class}, (proxy, method, args) -> {
                    // Each model call is treated as a listener registration whose first argument
                    // is the callback; a second registration under the same name replaces the
                    // first.
                    listeners.put(method.getName(), (ResultCallback<Object>) args[0]);
                    return null;
                });
        SpeakUsersView view = new SpeakUsersView(RuntimeEnvironment.getApplication(), null);
        SpeakUsersPresenter presenter = new SpeakUsersPresenter(new SpeakUsersParams(view, model));
        // The view also gets the presenter, so the two are linked both ways before any message
        // arrives.
        view.setPresenter(presenter);

        listeners.get("addSpeakAllowListener").accept(allow("1", "Ann"));
        listeners.get("addSpeakAllowListener").accept(allow("2", "Bob"));
        // A repeated allow for id 1 must not add a row, so two distinct ids leave two users.
        listeners.get("addSpeakAllowListener").accept(allow("1", "Ann"));
        shadowOf(getMainLooper()).idle();
        assertEquals(2, presenter.getUsers().size());
        // After Ann, Bob, Ann, Bob comes first: the repeat for Ann does not move her ahead.
        assertEquals("Bob", presenter.getUsers().get(0).getCandidateName());
        assertEquals(View.VISIBLE, view.getVisibility());

        // Over names one candidate by id and removes only that user.
        listeners.get("addSpeakOverListener").accept(DownSpeakOver.newBuilder().setCandidateId("2").build());
        shadowOf(getMainLooper()).idle();
        assertEquals("Ann", presenter.getUsers().get(0).getCandidateName());

        // Close carries no id and clears everyone, which also hides the row.
        listeners.get("addSpeakCloseListener").accept(DownSpeakClose.newBuilder().build());
        shadowOf(getMainLooper()).idle();
        assertEquals(0, presenter.getUsers().size());
        assertEquals(View.GONE, view.getVisibility());
    }

    private static DownSpeakAllow allow(String id, String name) {
        return DownSpeakAllow.newBuilder().setCandidateId(id).setCandidateName(name).build();
    }
}
