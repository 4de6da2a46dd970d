/*
 * Fills the screen with a searchable list of specialties and passes the tapped one to a callback.
 * onViewCreated sets up a SpecialtiesAdapter, with the dialog as its click listener, and shows the
 * full list. Each edit of the search box rebuilds the shown list from specialtiesList. A tap
 * dismisses the dialog and then calls onSpecialtiesDialogCallBack.
 */
package app.specialties

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.ViewIds
import app.db.offer.Specialties
import com.zalnorix.R

/**
 * Full-screen list of the given specialties with a prefix search box; a tap closes the dialog and
 * passes the chosen item to the listener. The fragment manager recreates it with no list and no
 * listener, so a tap then only closes it.
 */
class SpecialtiesDialogFragment( val specialtiesList: List<Specialties> = emptyList(),
                                 val onSpecialtiesDialogCallBack:SpecialtiesDialogFragment.ItemSelectedListener =
                                     object : ItemSelectedListener { override fun onListItemClick(province: Specialties) {} }):
    DialogFragment(),SpecialtiesAdapter.OnSpecialtyClickListener{

    // Closes the dialog first and then reports the choice, passing the same item the tapped row
    // was bound to.
    override fun onSpecialtiesClick(specialties: Specialties) {
        dismiss()
        onSpecialtiesDialogCallBack.onListItemClick(specialties)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_specialties, container,false)


    lateinit var specialtiesListAdapter: SpecialtiesAdapter
    // The same list is used for every search and is cleared and refilled on each keystroke. This
    // works because addProvinces copies the entries out instead of keeping this list.
    var filterSpecialtiesList:MutableList<Specialties> = arrayListOf()


    // Sets the window to fill the screen in both directions. onStart runs after the dialog has
    // been created, so its window is available here.
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.fragmentSpecialties_rv).run {
            layoutManager = manager
        }
        specialtiesListAdapter = SpecialtiesAdapter(this)

        requireView().findViewById<RecyclerView>(ViewIds.fragmentSpecialties_rv).adapter = specialtiesListAdapter
        // The whole list is shown before anything is typed.
        specialtiesListAdapter.addProvinces(specialtiesList)


        requireView().findViewById<AppCompatEditText>(ViewIds.fragmentSpecialties_edt_searchInput).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Shows only the entries whose name starts with the typed text, or all of them when it is empty
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterSpecialtiesList.clear()
                // The test is case-sensitive and anchored at the start: typing "Ca" keeps
                // "Cardiology" but drops "cardiology" and "Oncardio".
                if (requireView().findViewById<AppCompatEditText>(ViewIds.fragmentSpecialties_edt_searchInput).getText().toString().length > 0) {
                    for (i in 0 until specialtiesList.size) {
                        if ((specialtiesList[i].name.startsWith(
                                requireView().findViewById<AppCompatEditText>(ViewIds.fragmentSpecialties_edt_searchInput).getText().toString()
                            ))
                        ) {
                            filterSpecialtiesList.add(specialtiesList[i])
                        }
                    }
                    // Matches keep their order from specialtiesList, and when nothing matches the
                    // list shows empty.
                    specialtiesListAdapter.addProvinces(filterSpecialtiesList)
                } else {
                    specialtiesListAdapter.addProvinces(specialtiesList)
                }
            }
        })
    }

    interface ItemSelectedListener {
        fun onListItemClick(province: Specialties)
    }

    companion object{
        val TAG="SpecialtiesDialogFragme"
    }
}
