/*
 * Empty Fragment base that QualityFragment and PlaceholderFragment extend.
 */
package app.compress.ui;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
