package app.brand.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.doctor.model.BrandData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class BrandListViewModel : ViewModel() {
    var brandsLiveData: MutableLiveData<List<BrandData>> = MutableLiveData()
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    fun getBrandsServerCall() {
        // onError publishes null, which the fragment treats as a failure and offers a retry.
        val disposable = ApiRepository.getBrandList().subscribeBy(onError = {
            brandsLiveData.value = null
        }, onSuccess = {
            if (it.isSuccessful) {
                val model = it.body()
                // An unsuccessful response, an empty body or a status other than 1 also publishes
                // null, so the fragment offers a retry.
                if (model != null && model.status == 1) {
                    brandsLiveData.value = it.body()!!.data
                } else {
                    brandsLiveData.value = null
                }
            } else {
                brandsLiveData.value = null
            }
        })
        compositeDisposable?.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onCleared()
    }
}
