/*
 * Receives document events from the RtSdk room and ignores all of them except one: when a document
 * opens under the exact name "6.docx", it asks the document module to go to that document's
 * current page. The module is fetched once in the constructor from the RtSdk given there, and
 * onDocOpened reuses that reference. Every other callback here has an empty body.
 */
package com.calnero.rtdemo.doc;

import com.gensee.callback.IDocCallBack;
import com.gensee.doc.IDocModule;
import com.gensee.pdu.AbsAnno;
import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.room.RtSdk;

/**
 * 文档相关回调
 */
public class DocCallback implements IDocCallBack {
    private RtSdk rtSdk;
    private IDocModule docModule;

    public DocCallback(RtSdk rtSdk) {
        this.rtSdk = rtSdk;
        // Looked up once here, so onDocOpened always works through the module of the SDK passed to
        // this constructor.
        docModule = rtSdk.getDocModule();
    }

    @Override
    public void onPageChanged(int docId, int oldPage, int newPage, int pageCount) {
        //文档翻页
    }

    @Override
    public void onDocOpened(PduDoc doc) {
        //当前文档打开
        if (doc.getDocName().equals("6.docx")){
            // Reached only on an exact, case-sensitive name match, so for example "6.DOCX" is
            // skipped.
            docModule.gotoPage(doc.getCurPage(),true,null);
        }
    }

    @Override
    public void onDocClosed(int docId) {
        //文档关闭
    }

    @Override
    public void onDocPublish(int docId, boolean fromScreen, boolean withAnno, boolean show) {
        //发布文档
    }

    @Override
    public void onDocUploadStatus(String docName, int len, int total) {
        //文档上传
    }

    @Override
    public void onDocPageReady(int docId, PduPage pduPage, byte[] data) {
        //doc page ready
    }

    @Override
    public void onDocRemoveAnno(int docId, int page, long annoId) {
        //移除标注
    }

    @Override
    public void onDocReceiveAnno(int docId, int docPage, AbsAnno anno) {
        //收到标注
    }

    @Override
    public void onDocGotoAnimation(int fromDocId, int toDocId, int animationId) {
        //进入动画
    }

    @Override
    public void onDocJoinConfirm(boolean fromScreen) {
        //加入确认
    }

    @Override
    public void onDocSavedOnServer(int docId, boolean save,boolean success) {
        //文档存服务器
    }

    @Override
    public void onDocRename(int docId, String newName) {
        //重命名文档
    }

    @Override
    public void onDocGotoPage(int docId, int page, int step) {
        //跳转到哪一页
    }

    @Override
    public void onDocPageSize(int width, int height) {
        //文档页尺寸
    }
}
