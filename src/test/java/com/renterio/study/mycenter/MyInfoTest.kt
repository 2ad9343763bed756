/*
 * Tests the profile screen. The tests check the shown name, sex and masked account, an avatar made
 * by camera and crop, saved sex and name, the name input rules, and the refusal of a gallery pick
 * with no file path. Saves go through the network, so each test waits until the test server's user
 * record holds the new value and then checks the screen or the local user. PicturesWithoutPaths is
 * registered only by the last test. Each test resets the server and logs in first.
 */
package com.renterio.study.mycenter

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.TextView
import app.bootstrap.AppStore
import app.mycenter.AvatarCameraCallback
import app.mycenter.MaleGenderCallback
import com.pijiang.edu.R
import com.renterio.study.module.mycenter.CustomerServiceActivity
import com.renterio.study.module.mycenter.MyInfoActivity
import com.renterio.study.module.mycenter.MyInfoEditNameActivity
import com.renterio.study.module.mycenter.clipimage.ClipImageActivity
import com.renterio.study.TestServer
import com.renterio.study.waitFor
import com.renterio.study.freshFileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyInfoTest {
    private val server get() = TestServer.get()

    @Before
    fun setUp() {
        fresh()
        login()
    }

    /** Pictures shared by name only, with no file path column. */
    class PicturesWithoutPaths : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf("_id", "_display_name")).apply { addRow(arrayOf<Any>(1, "photo.jpg")) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun open() = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()

    private fun sub(row: com.renterio.study.module.mycenter.widget.MyCenterItemLay) = row.findViewById<TextView>(R.id.tv_subText).text.toString()

    @Test
    fun theInfoShowsNameSexAndTheMaskedAccount() {
        val info = open()
        assertEquals("小明", sub(info.binding.myName))
        assertEquals("男", sub(info.binding.mySex))
        // The account shows the phone number with its middle four digits replaced by stars.
        assertEquals("138****0001", sub(info.binding.account))
        // The account row opens customer service instead of an editor.
        info.binding.account.performClick()
        assertEquals(CustomerServiceActivity::class.java.name, startedBy(info).component!!.className)
    }

    @Test
    fun aPhotoTakenAndCroppedBecomesTheAvatar() {
        freshFileProvider()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val info = open()
        AvatarCameraCallback(info).onItemClick(0)
        val camera = shadowOf(info).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera never runs: a 40×30 JPEG is written into the file the activity prepared for
        // the capture, and the OK result is then delivered with no data intent. The !! fails if no
        // file was prepared.
        MyInfoActivity.cameraPhotoFile!!.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null)

        // The capture result starts the crop screen. The test builds that screen from its intent,
        // presses its right-hand button and hands its result back.
        val crop = shadowOf(info).nextStartedActivityForResult
        val clip = Robolectric.buildActivity(ClipImageActivity::class.java, crop.intent).setup().get()
        assertEquals("重拍", clip.findViewById<TextView>(R.id.tv_left).text.toString())
        clip.findViewById<TextView>(R.id.tv_right).performClick()
        shadowOf(info).receiveResult(crop.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        // The upload is done once the server holds a non-empty avatar. The local user must then
        // hold the same value.
        waitFor(what = "avatar saved") { server.user("13800000001").info.get("avatar").asString.isNotEmpty() }
        waitFor(what = "toast") { lastToast() == "头像设置成功！" }
        assertEquals(server.user("13800000001").info.get("avatar").asString, AppStore.getUserInfo()!!.avatar)
    }

    @Test
    fun theSexPickedIsSaved() {
        val info = open()
        // Setting the server's sex to 0 first means the change to 1 can only come from this save.
        server.user("13800000001").info.addProperty("sex", 0)
        MaleGenderCallback(info).onItemClick(0)
        waitFor(what = "sex saved") { server.user("13800000001").info.get("sex").asInt == 1 }
        waitFor(what = "toast") { lastToast() == "设置成功！" }
    }

    @Test
    fun anEditedNameIsSavedAndShownInTheHeader() {
        val (_, tab) = openMyTab()
        // the tab reloads the user on resume: let that answer land first, or it would overwrite the edit
        Thread.sleep(500)
        // Idling the main looper delivers that reload before the edit screen opens.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val edit = Robolectric.buildActivity(MyInfoEditNameActivity::class.java).setup().get()
        edit.binding.cetName.setText("小刚")
        edit.titleBar!!.findViewById<TextView>(com.renterio.study.R.id.custom_title_tv_title_right).performClick()
        waitFor(what = "name saved") { server.user("13800000001").info.get("username").asString == "小刚" }
        // The tab opened earlier must show the new name, so the edit reaches screens that are
        // already open.
        waitFor(what = "header") { tab.binding.myName.text.toString() == "小刚" }
        assertTrue(edit.isFinishing)
    }

    @Test
    fun theNameRules() {
        val edit = Robolectric.buildActivity(MyInfoEditNameActivity::class.java).setup().get()
        val save = edit.titleBar!!.findViewById<TextView>(com.renterio.study.R.id.custom_title_tv_title_right)
        for ((name, message) in listOf("" to "学生姓名不能为空", "a b" to "仅支持中英文、数字、下划线、中划线")) {
            edit.binding.cetName.setText(name)
            save.performClick()
            assertEquals(message, lastToast())
        }
        // The 12-character name is cut to its first 10 characters, and the limit toast shows
        // without pressing save.
        edit.binding.cetName.setText("一二三四五六七八九十十一")
        assertEquals("一二三四五六七八九十", edit.binding.cetName.text.toString())
        assertEquals("学生姓名超出上限", lastToast())
        // None of the invalid names reached the server: the seeded username is unchanged.
        assertEquals("小明", server.user("13800000001").info.get("username").asString)
    }

    @Test
    fun aPictureWhoseProviderGivesNoFilePathIsRefusedWithAToast() {
        // Registers the provider under the pictures.test authority so the content uri below
        // resolves to it.
        Robolectric.setupContentProvider(PicturesWithoutPaths::class.java, "pictures.test")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val info = open()
        info.openGallery()
        val gallery = shadowOf(info).nextStartedActivityForResult
        // The picked uri points at the provider's row. Since no path can be read from it, the
        // screen shows the failure toast.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pictures.test/images/1")))
        waitFor(what = "toast") { lastToast() == "图片获取失败" }
        // No crop screen is started after the refusal.
        assertNull(shadowOf(info).nextStartedActivityForResult)
    }
}
