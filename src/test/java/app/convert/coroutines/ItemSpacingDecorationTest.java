/*
 * Robolectric test of ItemSpacingDecoration with a spacing of 16. It checks the left and right
 * offsets: outer edges get the full 16 and each side facing a neighbour gets half, 8. Every gap
 * between two items then adds up to 16, and top and bottom stay 0.
 */
package app.convert.coroutines;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemSpacingDecorationTest {
    /**
     * An adapter of count empty views gives the decoration an item count to compare each position
     * against.
     */
    private static RecyclerView listOf(int count) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        return list;
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        new ItemSpacingDecoration(16).getItemOffsets(rect, position, list);
        return rect;
    }

    @Test
    public void everyGapBetweenResultThumbnailsAddsUpToTheSpacing() {
        RecyclerView list = listOf(3);
        assertEquals(new Rect(16, 0, 8, 0), offsets(list, 0));
        assertEquals(new Rect(8, 0, 8, 0), offsets(list, 1));
        assertEquals(new Rect(8, 0, 16, 0), offsets(list, 2));
        // A lone item gets the last item's offsets, start 8 and end 16, not 16 on both sides.
        assertEquals(new Rect(8, 0, 16, 0), offsets(listOf(1), 0));
    }
}
