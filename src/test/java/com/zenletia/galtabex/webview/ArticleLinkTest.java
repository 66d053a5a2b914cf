package com.zenletia.galtabex.webview;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.webview.article.ArticleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wormHoleArticle link opens the article's page with its bar: the comment and collect counts, and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleLinkTest {

    @Test
    public void articleBarShowsTheCountsAndCollects() throws Exception {
        String url = "http://127.0.0.1:" + TestBackend.start().port() + "/static/article/501";
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"wormHoleArticle\",\"response\":\"\",\"extra\":{\"articleId\":\"501\",\"url\":\""
                + url + "\",\"title\":\"极限的四种求法\"}}");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, next).setup().get();
        waitFor(() -> article.findViewById(R.id.my_comment_goto_edit).getVisibility() == View.VISIBLE);
        assertEquals(url + "?ver=3.13.1", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("1", text(article, R.id.tv_comments));
        assertEquals("0", text(article, R.id.tv_collection));

        article.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> "1".equals(text(article, R.id.tv_collection)));
    }

    private static String text(ArticleActivity article, int id) {
        return ((TextView) article.findViewById(id)).getText().toString();
    }
}
