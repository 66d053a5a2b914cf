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
 * picked comment and one on its reply count, and two new comments join the list on top, newest first.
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
        waitFor(() -> comments.getRecyclerAdapter().getRvDatas().size() == 1 && row(comments, 0) != null);
        assertEquals("对，∞/∞型也可以用", text(row(comments, 0), R.id.tv_officialContent));
        assertEquals("1", text(row(comments, 0), R.id.tv_praise_count));

        TestBackend.tapAsUser(row(comments, 0).findViewById(R.id.iv_praise));
        waitFor(() -> row(comments, 0) != null && "2".equals(text(row(comments, 0), R.id.tv_praise_count)));
        TestBackend.tapAsUser(row(comments, 0).findViewById(R.id.iv_officialPraise));
        waitFor(() -> row(comments, 0) != null && "1".equals(text(row(comments, 0), R.id.tv_officialPraiseCount)));

        ((EditText) page.findViewById(R.id.feed_content)).setText("用泰勒展开也行");
        TestBackend.tapAsUser(page.findViewById(R.id.commit));
        waitFor(() -> comments.getRecyclerAdapter().getRvDatas().size() == 2 && row(comments, 1) != null);
        assertEquals("用泰勒展开也行", text(row(comments, 0), R.id.tv_content));
        assertEquals("洛必达法则用之前要先看是不是0/0型", text(row(comments, 1), R.id.tv_content));
        // A second comment in the same visit goes on top too.
        ((EditText) page.findViewById(R.id.feed_content)).setText("夹逼准则也常用");
        TestBackend.tapAsUser(page.findViewById(R.id.commit));
        waitFor(() -> row(comments, 2) != null && "夹逼准则也常用".equals(text(row(comments, 0), R.id.tv_content)));
        assertEquals("用泰勒展开也行", text(row(comments, 1), R.id.tv_content));
        assertEquals("洛必达法则用之前要先看是不是0/0型", text(row(comments, 2), R.id.tv_content));
    }

    /** The comment row at index i, laid out in the window; null unless a user sees it whole. */
    private static View row(ArticleCommentFragment comments, int i) {
        RecyclerView list = comments.getRecyclerView();
        TestBackend.layOut(list);
        View row = list.getChildAt(i);
        return row != null && row.getTop() >= 0 && row.getBottom() <= list.getHeight() ? row : null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
