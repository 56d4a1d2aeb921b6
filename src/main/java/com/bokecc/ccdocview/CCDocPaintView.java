package com.bokecc.ccdocview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.model.DocInfo;

/**
 * Shows a document in its web page (DocWebView): the page, the animation step of an animated
 * (h5) page, and the document's id.
 */
public class CCDocPaintView extends FrameLayout {

    private final DocWebView docWebView;
    private DocInfo docInfo = new DocInfo();
    private String docId;
    private DocIDListener docIDListener;

    public CCDocPaintView(Context context) {
        this(context, null);
    }

    public CCDocPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        docWebView = new DocWebView(context);
        addView(docWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public DocWebView getmDocWebView() {
        return docWebView;
    }

    public DocInfo getDocInfo() {
        return docInfo;
    }

    public void setH5TotlePageListener(DocWebView.H5TotlePageListener listener) {
        docWebView.setH5TotlePageListener(listener);
    }

    public int getTotalPage() {
        return docInfo.getPageTotalNum();
    }

    /**
     * Shows the page (zero-based).
     */
    public void changePage(int position) {
        docInfo.setPosition(position);
        docWebView.setDocBackground(position);
    }

    /**
     * Shows the page at the animation step an animated page reported.
     */
    public void changePage(int position, String url, int step) {
        docInfo.setStep(step);
        changePage(position);
    }

    public void pptAnimationChange(String docId, String name, int step, int page) {
        docInfo.setStep(step);
        docInfo.setPosition(page);
    }

    /**
     * Runs a control of the animated page, such as "nextAnim()".
     */
    public void controlH5Ppt(String script) {
        docWebView.evaluateJavascript(script, null);
    }

    public void getTotalStep(CCValueCallback callback) {
        docWebView.evaluateJavascript("getTotalStep()", callback);
    }

    public void getCurrentStep(CCValueCallback callback) {
        docWebView.evaluateJavascript("getCurrentStep()", callback);
    }

    public String getDocId() {
        return docId;
    }

    /**
     * The document shown; the id listener is told.
     */
    public void setDocId(String docId) {
        this.docId = docId;
        docInfo.setDocId(docId);
        if (docIDListener != null) {
            docIDListener.getDocID();
        }
    }

    public void setDocIDListener(DocIDListener docIDListener) {
        this.docIDListener = docIDListener;
    }

    public interface DocIDListener {
        void getDocID();
    }
}
