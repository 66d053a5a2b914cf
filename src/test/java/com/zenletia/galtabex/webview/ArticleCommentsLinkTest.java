package com.zenletia.galtabex.webview;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.webview.article.comment.ArticleCommentActivity;
import com.zenletia.galtabex.webview.article.comment.ArticleCommentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launchArticleMyComments link lists the user's comments on the article with the official reply; a vote on the
 * picked comment counts, and a new comment joins the list on top.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsLinkTest {

    @Test
    public void myCommentsTakeAVoteAndANewComment() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"launchArticleMyComments\",\"response\":\"\",\"extra\":{\"articleId\":\"501\",\"title\":\"我的留言\"}}");
        ArticleCommentActivity page = Robolectric.buildActivity(ArticleCommentActivity.class, next).setup().get();
        ArticleCommentFragment comments = (ArticleCommentFragment) page.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_content);
        waitFor(() -> comments.getRecyclerAdapter().getRvDatas().size() == 1 && row(comments) != null);
        assertEquals("对，∞/∞型也可以用", text(row(comments), R.id.tv_officialContent));
        assertEquals("1", text(row(comments), R.id.tv_praise_count));

        row(comments).findViewById(R.id.iv_praise).performClick();
        waitFor(() -> "2".equals(text(row(comments), R.id.tv_praise_count)));

        ((EditText) page.findViewById(R.id.feed_content)).setText("用泰勒展开也行");
        page.findViewById(R.id.commit).performClick();
        waitFor(() -> comments.getRecyclerAdapter().getRvDatas().size() == 2);
        assertEquals("用泰勒展开也行", comments.getRecyclerAdapter().getRvDatas().get(0).getContent());
    }

    /** The first comment row, laid out. */
    private static View row(ArticleCommentFragment comments) {
        RecyclerView list = comments.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(R.id.tv_praise_count) == null ? null : (View) list.findViewById(R.id.tv_praise_count).getParent();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
