/*
 * Shows a right-side panel, 25% of the window, listing the available video definitions.
 * setDefinitions turns a label-to-level map into DefinitionInfo rows sorted by ascending level and
 * marks the row whose level equals the current one. A tap moves the single selection to that row,
 * refreshes the list, reports label and level to SelectDefinition and dismisses. setDefinitions
 * uses the adapter created in onCreate, so it must be called after the dialog has been created.
 */
package com.dravadex.norbedex.view.fragment.video.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norbedex.edu.view.dialog.BaseAlertDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.adapter.CCNewDefinitionAdapter;
import com.dravadex.norbedex.view.bean.DefinitionInfo;
import com.dravadex.norbedex.view.fragment.video.inter.SelectDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 视频定义
 */
public class YDSelectDefinitionDialog extends BaseAlertDialog {

    /**
     * Backing list shared by reference with CCNewDefinitionAdapter and returned by getDatas; it is
     * cleared and refilled rather than replaced.
     */
    private ArrayList<DefinitionInfo> datas = new ArrayList<>();
    private SelectDefinition selectDefinition;
    private CCNewDefinitionAdapter definitionAdapter;
    private Context context;

    static String YDHXSTRING = "Example Corp";

    public YDSelectDefinitionDialog(Context context, SelectDefinition selectDefinition) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.selectDefinition = selectDefinition;
    }

    /**
     * A null map leaves the list empty. For example, {"HD"→20, "SD"→10} with currentDefinition 20
     * yields SD(10) then HD(20), with HD selected. Two labels with the same level are both marked
     * selected.
     */
    public void setDefinitions(Map<String, Integer> definitions, int currentDefinition) {
        datas.clear();
        if (definitions != null) {
            Set<String> set = definitions.keySet();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Integer definition = definitions.get(key);
                boolean selected = definition == currentDefinition;
                DefinitionInfo definitionInfo = new DefinitionInfo(key, definition, selected);
                datas.add(definitionInfo);
            }
            Collections.sort(datas, new Comparator<DefinitionInfo>() {
                @Override
                public int compare(DefinitionInfo o1, DefinitionInfo o2) {
                    // Ascending by numeric level; the map's own key order is discarded.
                    return o1.getDefinition() - o2.getDefinition();
                }
            });
        }
        definitionAdapter.changeData(datas);

    }

    public ArrayList<DefinitionInfo> getDatas() {
        return datas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_definition, null);
        setContentView(view);
        ListView lvDefinition = view.findViewById(R.id.lv_definition);
        lvDefinition.setDividerHeight(0);
        definitionAdapter = new CCNewDefinitionAdapter(context, datas);
        lvDefinition.setAdapter(definitionAdapter);
        lvDefinition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DefinitionInfo definitionInfo = (DefinitionInfo) definitionAdapter.getItem(position);
                for (DefinitionInfo info : datas) {
                    // Matches by reference, so exactly one row ends up selected even if two rows
                    // share a level.
                    if (info == definitionInfo) {
                        info.setSelected(true);
                    } else {
                        info.setSelected(false);
                    }
                }
                definitionAdapter.notifyDataSetChanged();
                // Without a listener the highlight still moves but the dialog stays open.
                if (selectDefinition != null && definitionInfo != null) {
                    selectDefinition.selectedDefinition(definitionInfo.getDefinitionText(), definitionInfo.getDefinition());
                    dismiss();
                }
            }
        });
        setWindow(context, 0.25f, Gravity.RIGHT);
    }
}
