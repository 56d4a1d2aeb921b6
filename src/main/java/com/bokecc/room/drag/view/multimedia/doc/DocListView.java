/*
 * Keeps an in-memory list of DocListBean keyed by id and rebuilds one TextView row per document
 * each time the list changes. Adding an id that is already present replaces that entry in place,
 * keeping its position. A tap disables further taps until setDocListEnabled(true) or
 * releaseViewData, so one tap opens one document. Real changes of visibility are reported to the
 * listener through the overridden setVisibility.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.model.DocListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The document menu's list: the documents and media of the room; tapping one opens it.
 */
public class DocListView extends LinearLayout {

    private final List<DocListBean> docs = new ArrayList<>();
    private DocListListener listener;
    private boolean docListEnabled = true;

    public DocListView(Context context) {
        this(context, null);
    }

    public DocListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnVisiableCLickListener(DocListListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Compared before super runs, so setting the same visibility twice notifies once.
        // INVISIBLE and GONE both count as hidden and give onHidden.
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && listener != null) {
            if (visibility == VISIBLE) {
                listener.onShown();
            } else {
                listener.onHidden();
            }
        }
    }

    public DocListBean findDocListBean(String id) {
        for (DocListBean doc : docs) {
            // Entries with a null id never match, so findDocListBean(null) returns null and
            // addDocList appends such beans every time.
            if (doc.getId() != null && doc.getId().equals(id)) {
                return doc;
            }
        }
        return null;
    }

    public boolean hasData() {
        return !docs.isEmpty();
    }

    /**
     * Adds the document, or replaces the one with its id.
     */
    public void addDocList(DocListBean doc) {
        DocListBean old = findDocListBean(doc.getId());
        if (old != null) {
            docs.set(docs.indexOf(old), doc);
        } else {
            docs.add(doc);
        }
        reloadDocList();
    }

    public void addDocListItem(String url, DocListBean doc) {
        addDocList(doc);
    }

    public void removeDocList(String id) {
        DocListBean doc = findDocListBean(id);
        if (doc != null) {
            docs.remove(doc);
            reloadDocList();
        }
    }

    public void removeDocItem(String id) {
        removeDocList(id);
    }

    public void clearDocList() {
        docs.clear();
        reloadDocList();
    }

    public int getDocListCount() {
        return docs.size();
    }

    public void setDocListEnabled(boolean enabled) {
        docListEnabled = enabled;
    }

    public void reloadDocList() {
        // A full rebuild: every change drops all rows and recreates them from the list.
        removeAllViews();
        for (final DocListBean doc : docs) {
            TextView item = new TextView(getContext());
            item.setText(doc.getName());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (docListEnabled && listener != null) {
                        // The flag is cleared before the listener runs, so a quick second tap
                        // opens nothing. It stays false until the caller re-enables the list.
                        docListEnabled = false;
                        listener.onItemClick(doc);
                    }
                }
            });
            addView(item);
        }
    }

    public void releaseViewData() {
        clearDocList();
        // Clears the list and re-enables taps, leaving the view ready for a fresh room.
        docListEnabled = true;
    }

    public interface DocListListener {
        void onItemClick(DocListBean docInfoBean);

        void onShown();

        void onHidden();
    }
}
