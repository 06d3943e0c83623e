/*
 * Shows a fragment whose whole view is one TextView built in code with the tab's title, with no
 * layout inflated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Card trading's first tab, 卡券交易. */
public class CardTradingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is not used; the fragment manager attaches the returned view.
        TextView view = new TextView(inflater.getContext());
        view.setText("卡券交易");
        return view;
    }
}
