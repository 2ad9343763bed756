package app.viewmodel.guide

class ShowWeatherHandler(private val weatherViewModel: LoadDataHandler) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // On error, loading is cleared first, then a message suffixed with the current time.
        weatherViewModel.dataViewModel.loading.postValue(false)
        weatherViewModel.dataViewModel.message.postValue("晴天".plus(System.currentTimeMillis()))
    }
}
