package app.reflection

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.loaders.PhotoGalleryLoader
import app.journal2.MomentsAdapter
import app.dispatch2.DispatchRunnable
import moments.Moment
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R

class MomentsFragment : Fragment(), PhotoGalleryLoader.GalleryCallback {
    val moments: ArrayList<Moment> = ArrayList()

    lateinit var momentsAdapter: MomentsAdapter

    lateinit var momentsRecyclerView: RecyclerView

    lateinit var progressBar: ProgressBar

    lateinit var momentsNoDataView: View

    /**
     * The launcher is registered during construction, as registerForActivityResult requires before
     * the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { concede ->
        if (concede!!.containsValue( /* value = */true)) {
            val service = requireContext().applicationContext as ApplicationContext
            val executor = service.executorService
            // The loader runs on the application executor and reports back through onPhotosLoaded.
            val loader = PhotoGalleryLoader(service, this)
            executor.execute(loader)
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy
     * has been completely created.  The fragment's view hierarchy is not however attached
     * to its parent at this point.
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ask for the media permissions which fit the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionLauncher
                .launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher
                .launch(
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                )
        } else {
            permissionLauncher
                .launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
        }
        // The views are assigned in this same call, before the permission result can arrive on the
        // main thread and start the loader.
        progressBar = view.findViewById(R.id.progress_bar)
        momentsRecyclerView = view.findViewById(R.id.moments_recycler_view)
        momentsNoDataView = view.findViewById(R.id.moments_no_data_view)
        momentsAdapter = MomentsAdapter(requireContext(), moments)
        momentsRecyclerView.adapter = momentsAdapter
        momentsRecyclerView.layoutManager = LinearLayoutManager(
            requireContext().applicationContext,
            RecyclerView.VERTICAL, false
        )
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between
     * [.onCreate] and [.onActivityCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_moments, container, false)
    }

    override fun onPhotosLoaded(photos: ArrayList<Moment>) {
        // Photos arrive from the executor thread, so the list is replaced, the progress bar hidden
        // and the empty view toggled on the UI thread.
        activity?.runOnUiThread(DispatchRunnable(17, this, photos))
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
