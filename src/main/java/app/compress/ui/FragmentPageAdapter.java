/*
 * Feeds a ViewPager with the fragments held in the compress config activity's list, so the page
 * count and page contents follow that list. removeFragment queues detaches on one transaction,
 * which it begins when first needed. finishUpdate commits that transaction synchronously and then
 * clears it. The isCommitting flag keeps a nested finishUpdate from committing while a commit is
 * already running. startUpdate rejects a pager container that has no view id.
 */
package app.compress.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.media.images.features.compress.CompressConfigActivity;

import java.util.ArrayList;


public final class FragmentPageAdapter extends FragmentPagerAdapter {
   public final CompressConfigActivity activity;
   public final FragmentManager fragmentManager;
   /**
    * Shared by removeFragment and finishUpdate; null means no detach is pending.
    */
   public FragmentTransaction curTransaction = null;
   public Fragment currentPrimary = null;
   public boolean isCommitting;

   public FragmentPageAdapter(CompressConfigActivity activity, FragmentManager fragmentManager) {
      super(fragmentManager);
      this.activity = activity;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final Fragment getItem(int position) {
      return (Fragment) this.activity.fragments.get(position);
   }

   public final void removeFragment(Fragment fragment) {
      if (this.curTransaction == null) {
         FragmentManager manager = this.fragmentManager;
         this.curTransaction = manager.beginTransaction();
      }

      // Detaches are only queued here and take effect when finishUpdate commits.
      this.curTransaction.detach(fragment);
      Fragment current = this.currentPrimary;
      // fragment must not be null, since equals is called on it.
      if (fragment.equals(current)) {
         this.currentPrimary = null;
      }
   }

   public final void finishUpdate() {
      FragmentTransaction transaction = this.curTransaction;
      if (transaction != null) {
         if (!this.isCommitting) {
            try {
               this.isCommitting = true;
               // Throws "This transaction is already being added to the back stack" when it is.
               transaction.disallowAddToBackStack();
               // Runs synchronously and is allowed even after the activity has saved its state, at
               // the cost of that change not being restored.
               transaction.commitNowAllowingStateLoss();
            } finally {
               this.isCommitting = false;
            }
         }

         // Cleared even when a commit was already in progress, so the next removeFragment begins a
         // fresh transaction.
         this.curTransaction = null;
      }
   }

   @Override
   public final int getCount() {
      ArrayList fragments = this.activity.fragments;
      // A null list counts as no pages.
      return fragments == null ? 0 : fragments.size();
   }

   @Override
   public final void startUpdate(ViewGroup container) {
      super.startUpdate(container);
      // The pager container must have a view id.
      if (container.getId() == View.NO_ID) {
         StringBuilder message = new StringBuilder("ViewPager with adapter ");
         message.append(this);
         message.append(" requires a view id");
         throw new IllegalStateException(message.toString());
      }
   }
}
