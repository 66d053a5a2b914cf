package com.zenletia.galtabex;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the framework's PDF renderer (robolectric.properties names it): the host has no PDF engine, so
 * opening a document reads its page count from the file's page tree (the /Type /Pages dictionary's /Count); a file
 * without one is no PDF (IOException, as the renderer throws). Pages are not rendered.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGES = Pattern.compile("<<((?:(?!>>).)*/Type\\s*/Pages\\b(?:(?!>>).)*)>>", Pattern.DOTALL);
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor fd) throws IOException {
        String text = new String(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher pages = PAGES.matcher(text);
        Matcher count = pages.find() ? COUNT.matcher(pages.group(1)) : null;
        if (!text.startsWith("%PDF-") || count == null || !count.find()) {
            throw new IOException("file not in PDF format or corrupted");
        }
        pageCount = Integer.parseInt(count.group(1));
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected void close() {
    }
}
