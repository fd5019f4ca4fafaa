/*
 * Click listener whose onClick ignores the event and changes nothing.
 */
package app.movie;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
