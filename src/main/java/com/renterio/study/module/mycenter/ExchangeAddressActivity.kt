/*
 * Collects a delivery address for redeeming the code passed in the "code" extra. Without a code
 * the screen finishes at once. Otherwise it wires the address card and the submit button, starts
 * loading addresses through AddressListCallback and shows the empty state. showAddress is the one
 * place here that sets selectedAddress and enables or disables submit. When request 100 returns OK
 * with an id, addresses are loaded again and the entry with that receiveId is shown.
 */
package com.renterio.study.module.mycenter

import android.content.Intent
import android.os.Bundle
import com.renterio.study.data.dto.AddressDTO
import com.renterio.study.databinding.ActivityExchangeAddressBinding
import com.pijiang.edu.R
import app.base.BaseActivity
import app.error.ApiException
import app.mycenter.AddressConfirmListener
import app.mycenter.AddressListCallback
import app.mycenter.CouponExchangeViewModel
import app.mycenter.ExchangeAddressNavigator

class ExchangeAddressActivity : BaseActivity<CouponExchangeViewModel, ActivityExchangeAddressBinding>() {

    /**
     * Submit is enabled only while this is non-null, as set in showAddress.
     */
    var selectedAddress: AddressDTO? = null
    var code: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == 100) {
            // A missing intent or a missing "id" extra gives -1, and any negative id stops here.
            val dirty = data?.getLongExtra("id", -1L) ?: -1L
            if (dirty < 0) return
            // If no loaded address has that receiveId, nothing is shown and the previous selection
            // stays.
            viewModel.loadAddresses({ models -> models.firstOrNull { it.receiveId == dirty }?.also { model -> showAddress(model) } },
                ErrorLogger())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent or empty "code" extra both end the screen before any view is wired.
        code = intent.getStringExtra("code") ?: ""
        if (code.isEmpty()) {
            finish()
            return
        }

        // The address card picks an address; the submit button redeems with the one shown.
        binding.frameClick.setOnClickListener(ExchangeAddressNavigator(this@ExchangeAddressActivity))
        binding.tvSubmit.setOnClickListener(AddressConfirmListener(this@ExchangeAddressActivity))
        viewModel.loadAddresses(AddressListCallback(this), null)
        // selectedAddress is still null here, so this shows the new-address prompt with submit
        // disabled until an address is shown.
        showAddress(selectedAddress)
    }

    fun showAddress(address: AddressDTO?) {
        selectedAddress = address
        if (address ==  null) {
            binding.tvText1.text = "新建收货地址"
            binding.tvText2.text = " 用于寄送纸质教材礼包 "
            binding.tvSubmit.isEnabled = false
            return
        }
        binding.tvText1.text = "${address.receiveName} ${address.receiveMobile}"
        binding.tvText2.text = "${address.receiveProvince} ${address.receiveCity} " +
                "${address.receiveDistrict} ${address.receiveAddress}"
        binding.tvSubmit.isEnabled = true
    }

    override val layoutId = R.layout.activity_exchange_address
    override fun getTitleText() = "填写收货地址"

    /**
     * A failed reload is only printed as a stack trace, and the shown address stays as it was.
     */
    private class ErrorLogger : (ApiException) -> Unit {
        override fun invoke(error: ApiException) {
            error.printStackTrace()
        }
    }
}
