/*
 * Supplies a ViewPager2 with pages taken in order from a prebuilt list of fragments. The kind
 * chosen at construction changes only which arguments are null-checked; counting pages and
 * creating them behave the same for every kind.
 */
package app.preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentListPagerAdapter extends FragmentStateAdapter {
    public final int kind;
    public final ArrayList fragments;

    public FragmentListPagerAdapter(int kind, FragmentActivity fragmentActivity, ArrayList fragments) {
        super(fragmentActivity);
        this.kind = kind;
        // Kind 1 checks only the activity, while every other kind checks both the fragment list
        // and the activity.
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
                this.fragments = fragments;
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragments, "fragments");
                Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
                this.fragments = fragments;
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0: {
                return this.fragments.size();
            }
            default: {
                return this.fragments.size();
            }
        }
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (kind) {
            case 0: {
                // Position i maps directly to list index i. A null entry fails the check, and an
                // entry that is not a Fragment fails the cast.
                Object item = this.fragments.get(i);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                return (Fragment) item;
            }
            default: {
                Object fragment = this.fragments.get(i);
                Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
                return (Fragment) fragment;
            }
        }
    }
}
