package org.quatevo.com.ui.views.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ui.ClickDispatcher
import app.auth.ui.ClickDispatcher2
import app.planner.ui.ActionClickListener
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import org.quatevo.com.database.greendao.entites.resources.RemoteResourceDao
import org.quatevo.com.settings.PlannerPreference
import org.quatevo.com.settings.fragments.SettingsFragmentContainer
import org.quatevo.com.ui.views.landing.dashboard.DashboardActivity
import org.quatevo.com.utils.FileUtils
import remote.AvatarItem
import va.AvatarAdapter
import java.io.File
import java.io.IOException

/**
 * Settings: the signed-in user's name, e-mail and profile picture (a photo from the gallery, or an
 * avatar from the sheet), sign-out, and the preference screens (SettingsFragmentContainer).
 * Started with "settings_edit_profile_key": true opens the picture choice at once.
 */
class SettingsActivity : AppCompatActivity(), AvatarAdapter.OnAvatarSelectedListener {

    lateinit var progressBar: View
    lateinit var locationRequestBottomBehavior: BottomSheetBehavior<View>
    lateinit var profileHolderImageView: ImageView
    lateinit var profileCircleImageView: CircleImageView
    lateinit var avatarRecyclerView: RecyclerView
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_main)

        findViewById<Toolbar>(R.id.settings_toolbar).setNavigationOnClickListener { onBackPressed() }
        progressBar = findViewById(R.id.settings_main_progress_bar)
        profileHolderImageView = findViewById(R.id.settings_add_photo_image_view)
        profileCircleImageView = findViewById(R.id.settings_profile_circle_imageview)
        locationRequestBottomBehavior = BottomSheetBehavior.from(findViewById(R.id.location_request_bottom_sheet_view))
        locationRequestBottomBehavior.isHideable = true
        locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        findViewById<View>(R.id.close_avatar_bottom_sheet).setOnClickListener(ClickDispatcher(this, 4))

        avatarRecyclerView = findViewById(R.id.avatar_recycler_view)
        avatarRecyclerView.layoutManager = GridLayoutManager(this, 4)
        avatarRecyclerView.adapter = AvatarAdapter(applicationContext, loadAvatars(), this)

        // A tap on the picture offers camera, gallery or avatar; sign-out asks first.
        profileHolderImageView.setOnClickListener(ClickDispatcher2(this, 2))
        profileCircleImageView.setOnClickListener(ClickDispatcher2(this, 2))
        findViewById<View>(R.id.settings_logout_action).setOnClickListener(ActionClickListener(this, 6))

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsFragmentContainer())
                .commit()
        }

        setUserProperties()

        if (intent.getBooleanExtra("settings_edit_profile_key", false)) {
            ClickDispatcher2(this, 2).onClick(profileHolderImageView)
        }
    }

    private fun setUserProperties() {
        val user = (applicationContext as ApplicationContext).userDao.load(PlannerPreference.getCurrentUserUuid(applicationContext))
        if (user != null) {
            findViewById<TextView>(R.id.setting_user_name_text_view).text = user.username
            findViewById<TextView>(R.id.setting_email_text_view).text = user.email
        }
        val profilePath = PlannerPreference.getUserProfileUriPref(this)
        if (profilePath != null && File(profilePath).exists()) {
            Picasso.get().load(File(profilePath)).into(profileCircleImageView)
            profileHolderImageView.visibility = View.GONE
            profileCircleImageView.visibility = View.VISIBLE
        }
    }

    /** The avatars downloaded with the app's resources. */
    fun loadAvatars(): List<AvatarItem> {
        val queryBuilder = (applicationContext as ApplicationContext).remoteResourceDao.queryBuilder()
        queryBuilder.where(RemoteResourceDao.Properties.Category.eq("avatars"))
        @Suppress("UNCHECKED_CAST")
        return queryBuilder.list() as List<AvatarItem>
    }

    fun showAvatarSheet() {
        locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAvatarSelected(i: Int) {
        val fileName = loadAvatars()[i].fileName
        getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).edit()
            .putString("selected.avatar.pref", fileName).apply()
        locationRequestBottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun launchGalleryPicker() {
        progressBar.visibility = View.VISIBLE
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        startActivityForResult(Intent.createChooser(galleryIntent, resources.getString(R.string.chooser_menu_imports)), GALLERY_REQUEST_CODE)
    }

    /** A photo for the profile; the camera permission is asked first when missing. */
    fun launchCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
            return
        }
        progressBar.visibility = View.VISIBLE
        val file = FileUtils.createImageFile(this, "planner_profile", ".png")
        cameraFile = file
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "org.quatevo.com.planner.fileProvider", file))
        startActivityForResult(captureIntent, CAMERA_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        progressBar.visibility = View.GONE
        val photo = cameraFile
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK && photo != null) {
            PlannerPreference.setUserProfileUriPref(applicationContext, photo.absolutePath)
            setUserProperties()
        }
        val uri = data?.data
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK && uri != null) {
            try {
                // The picture is copied into the app's own files, so it stays when the original goes.
                val file = a1_2.s(applicationContext, uri)
                PlannerPreference.setUserProfileUriPref(applicationContext, file.absolutePath)
                setUserProperties()
            } catch (e: IOException) {
                Toast.makeText(applicationContext, e.localizedMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0
        const val GALLERY_REQUEST_CODE = 2122
        const val CAMERA_REQUEST_CODE = 2120
        const val CAMERA_PERMISSION_REQUEST_CODE = 2121
    }
}
