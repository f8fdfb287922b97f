package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Stand-in for the multi image selector library's picker screen: lists the device's images,
 * newest first, and returns the chosen paths under "select_result" (an ArrayList of String).
 * Extras: "max_select_count" (default 9), "select_count_mode" (0 single: the first tap returns,
 * 1 multi: rows are checked and "完成" returns them).
 */
public class MultiImageSelectorActivity extends Activity
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * The library declares these keys public; this stub keeps them private and ignores the
     * "show_camera" and "default_list" extras, so there is no camera entry and nothing is
     * preselected.
     */
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_RESULT = "select_result";
    private static final int MODE_SINGLE = 0;

    private final ArrayList<String> images = new ArrayList<>();
    private ListView listView;
    private int maxCount;
    private boolean singleMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        singleMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == MODE_SINGLE;
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(this);
        listView.setChoiceMode(singleMode ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        // The library shows a grid of thumbnails with a folder switcher; this stub lists every
        // image's file path as a plain text row.
        listView.setAdapter(new ArrayAdapter<>(this, singleMode
                ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_multiple_choice, images));
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView emptyView = new TextView(this);
        emptyView.setText("没有图片");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setEmptyView(emptyView);

        if (!singleMode) {
            Button doneButton = new Button(this);
            doneButton.setText("完成");
            doneButton.setOnClickListener(this);
            root.addView(doneButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    images.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (singleMode) {
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(images.get(position));
            returnImages(chosen);
        } else if (listView.getCheckedItemCount() > maxCount) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                chosen.add(images.get(i));
            }
        }
        returnImages(chosen);
    }

    private void returnImages(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
