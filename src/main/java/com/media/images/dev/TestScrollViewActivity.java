/*
 * Development screen that fills a StitchLinearLayout from the layout with twenty centered,
 * numbered TextViews of fixed height, presumably enough rows to make the container scroll.
 */
package com.media.images.dev;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.media.images.R;
import com.media.images.widget.StitchLinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TestScrollViewActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scroll);

        StitchLinearLayout layout = (StitchLinearLayout) findViewById(R.id.slash);
        // Converting once to pixels gives every row the same height on any screen density.
        int dp = AppUtils.dpToPx(this, 60);

        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            TextView button = new TextView(this);
            button.setText(String.valueOf(i + 1));
            button.setHeight(dp);
            button.setGravity(Gravity.CENTER);
            list.add(button);
            // Only the layout keeps the rows; the local list is filled but not read again.
            layout.addView(button);
        }
    }

}
