// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), served but over pdfium's native library, which can't load on the JVM: the members this app calls, over Android's PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the pages of a PDF file one under the other, each drawn by Android's PdfRenderer as it scrolls
 * into view. Where PdfRenderer can't open the file (on the JVM it has no native side), the page count is
 * read from the file's page tree and the pages show blank.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");

    private final RecyclerView pages;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context));
        pages.setAdapter(new PageAdapter());
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Closes the file and shows no pages. */
    public void recycle() {
        if (renderer != null) renderer.close();
        try {
            if (descriptor != null) descriptor.close();
        } catch (Exception ignored) {
        }
        renderer = null;
        descriptor = null;
        pageCount = 0;
        pages.getAdapter().notifyDataSetChanged();
    }

    private void load(File file) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
        } catch (Throwable e) {
            renderer = null;
        }
        // When PdfRenderer can't open the file, this falls back to counting pages in the file's
        // text and showing them blank; the library would fail the load and report an error
        // instead.
        if (pageCount <= 0) {
            renderer = null;
            pageCount = countPages(file);
        }
        pages.getAdapter().notifyDataSetChanged();
    }

    /** The page tree's largest /Count (the root's), else the number of page objects. */
    static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            int count = 0;
            Matcher matcher = COUNT.matcher(text);
            while (matcher.find()) {
                count = Math.max(count, Integer.parseInt(matcher.group(1) != null ? matcher.group(1) : matcher.group(2)));
            }
            if (count > 0) return count;
            matcher = PAGE.matcher(text);
            while (matcher.find()) count++;
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Loading runs on the calling thread here, so getPageCount is set once load returns; the
         * library decodes in the background and reports through the load listeners it is
         * configured with.
         */
        public void load() {
            PDFView.this.load(file);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setBackgroundColor(Color.WHITE);
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            int width = pages.getWidth() > 0 ? pages.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Without a renderer, each page is a blank white box of A4 shape (height 1.414 times
            // the width); the library draws no pages it could not open.
            if (renderer == null) {
                view.setImageBitmap(null);
                view.setMinimumHeight((int) (width * 1.414f));
                return;
            }
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                view.setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}
