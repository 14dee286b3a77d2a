/*
 * Shows the custom_scelta_bip layout and saves a type value through AppChecker each time the radio
 * selection changes: 1 when bipRadio is checked, 2 otherwise. The overridden j_2 methods return
 * fixed color and string resources and report whether either button is checked. The radio fields
 * are set only in onCreateView, so every other member relies on that having run first.
 */
package zenrivan.amazfit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.github.dreierf.materialintroscreen.j_2;

import zenrivan.amazfit.watchfaces.R;

public class BipChoiceSlide extends j_2 {
    private RadioButton bipRadio;
    private RadioButton bipLiteRadio;
    public AppChecker bipSettings;

    @Override
    public int j() {
        return R.color.prima_schermata;
    }

    @Override
    public int k() {
        return me.jfenn.attribouter.R.color.colorAccent;
    }

    @Override
    public boolean l() {
        // True once either button is checked; before onCreateView both fields are null and this
        // call throws.
        return bipRadio.isChecked() || bipLiteRadio.isChecked();
    }

    @Override
    public String m() {
        return getString(R.string.tipo_bip);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.custom_scelta_bip, container, false);

        bipRadio = view.findViewById(R.id.radioBip);
        bipLiteRadio = view.findViewById(R.id.radioBipLite);
        // A new AppChecker is created on every view creation and kept in the public field for the
        // listener below.
        bipSettings = new AppChecker();
        final RadioGroup rg = view.findViewById(R.id.radioTipoBip);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is ignored and bipRadio is read directly, so any change that leaves
                // bipRadio unchecked, including a cleared group, stores 2.
                if (bipRadio.isChecked()) {
                    Log.d("GPS", "onCheckedChanged: ");
                    bipSettings.setBipType(getContext(), 1);

                } else
                    bipSettings.setBipType(getContext(), 2);
            }
        });
        return view;
    }
}
