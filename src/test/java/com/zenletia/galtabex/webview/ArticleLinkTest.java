package com.zenletia.galtabex.webview;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.webview.article.ArticleActivity;
import com.zenletia.galtabex.webview.article.comment.ArticleCommentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wormHoleArticle link opens the article's page with its bar: the comment and collect counts, collecting it, the
 * comment button going to the comments, writing one opening the comment page, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleLinkTest {

    @Test
    public void articleBarShowsTheCountsAndCollects() throws Exception {
        String url = "http://127.0.0.1:" + TestBackend.start().port() + "/static/article/501";
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"wormHoleArticle\",\"response\":\"\",\"extra\":{\"articleId\":\"501\",\"url\":\""
                + url + "\",\"title\":\"极限的四种求法\"}}");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, next).setup().get();
        // The host has no web engine: the page's load ends as a device's WebView ends it.
        WebView page = article.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        waitFor(() -> article.findViewById(R.id.my_comment_goto_edit).getVisibility() == View.VISIBLE);
        assertEquals(url + "?ver=3.13.1", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("1", text(article, R.id.tv_comments));
        assertEquals("0", text(article, R.id.tv_collection));

        TestBackend.tapAsUser(article.findViewById(R.id.iv_collection));
        waitFor(() -> "1".equals(text(article, R.id.tv_collection)));

        // The picked comment is on the page: the comment button scrolls to the comments.
        TestBackend.tapAsUser(article.findViewById(R.id.iv_comments));
        assertEquals("javascript:__toMesListTop()", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        TestBackend.tapAsUser(article.findViewById(R.id.tv_write));
        Intent write = shadowOf(article).getNextStartedActivity();
        assertEquals(ArticleCommentActivity.class.getName(), write.getComponent().getClassName());
        // The comment field tells what it is for.
        TextView field = Robolectric.buildActivity(ArticleCommentActivity.class, write).setup().get().findViewById(R.id.feed_content);
        TestBackend.tapAsUser(field);
        assertEquals("写留言", field.getHint().toString());
        TestBackend.tapAsUser(article.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(ArticleActivity article, int id) {
        return ((TextView) article.findViewById(id)).getText().toString();
    }
}
