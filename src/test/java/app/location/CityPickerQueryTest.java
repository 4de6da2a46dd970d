package app.location;

import static org.junit.Assert.assertEquals;

import com.zalnorix.ui.splash.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.location.viewmodel.LocationViewModel;
import app.util.BoxProvider;

/**
 * The city picker's queries on the stored cities: the province's cities by name, and, as text is
 * typed, those whose name holds it in any case.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerQueryTest {

    @Test
    public void theProvincesCitiesByNameAndTypingKeepsThoseHoldingTheText() {
        BoxProvider.INSTANCE.getCityBox().put(new City(1, "Shiraz", 17), new City(2, "abadeh", 17),
                new City(3, "Fasa", 17), new City(4, "Darab", 17), new City(5, "Abadan", 13));
        LocationViewModel viewModel = new LocationViewModel();

        assertEquals(List.of("abadeh", "Darab", "Fasa", "Shiraz"), names(viewModel.getCityDbCall(17)));
        assertEquals(List.of("abadeh", "Darab"), names(viewModel.getCityDbCall(17, "AB")));
    }

    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getCityName());
        }
        return names;
    }
}
