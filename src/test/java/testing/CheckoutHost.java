package testing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnorix.R;

/**
 * A plain host for the checkout steps while CartActivity waits for the home shell: the same
 * layout, step bar and container.
 */
public class CheckoutHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
    }
}
