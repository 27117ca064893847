/*
 * Lets the user pick images from a GalleryFragment shown in a ViewPager whose tab strip is hidden,
 * and collects them in selectedPhotos, which is mirrored in a horizontal RecyclerView. The
 * fragment reports picks through addPhoto and removePhoto, and the count text is read from the
 * fragment's own selection rather than from the local list. On Done, each picked image is copied
 * into the app's thumbnail folder under an index-based name, and Activity2 is started with the new
 * paths. onCreate must fill sourceTypes and create galleryFragment before initViews, because
 * buildFragments reads both.
 */
package photovideo.videoeditor.slideshow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.gallerynew.enums.SourceType;
import photovideo.videoeditor.slideshow.gallerynew.ui.ToolbarView;

import unnamed.AdManager;
import unnamed.FileUtils;
import unnamed.GalleryFragment;
import unnamed.PhotoItem;
import unnamed.SelectedPhotosAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.TabPagerAdapter;

public class PickImageActivity extends BaseAppCompat implements ToolbarView.OnBackClickListener,
        ToolbarView.OnDoneClickListener,
        ToolbarView.OnCloseClickListener {

    ToolbarView toolbar;
    String galleryTabTitle = "";

    TabLayout tabLayout;
    ViewPager viewPager;
    private GalleryFragment galleryFragment;

    /**
     * Kept in pick order; a photo's index here becomes its copied file name in
     * cacheSelectedImages.
     */
    public ArrayList<PhotoItem> selectedPhotos = new ArrayList<>();
    RecyclerView selectedRecycler;
    private SelectedPhotosAdapter selectedAdapter;
    TextView emptyView;
    Button clearButton;
    TextView selectedCountView;

    /**
     * buildFragments checks only the Gallery entry, so the Photo and Video entries added in
     * onCreate have no effect in this class.
     */
    private HashSet<SourceType> sourceTypes = new HashSet<>();

    private TabLayout.ViewPagerOnTabSelectedListener createTabListener() {
        // The superclass call switches the ViewPager page. The title and the Done button then
        // follow the selected tab.
        return new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                PickImageActivity.this.setToolbarTitle(tab);
                updateToolbarForTab(tab.getPosition());
            }
        };
    }

    /**
     * Only the first tab shows Done; every other position, including unknown ones, hides it.
     */
    private void updateToolbarForTab(int position) {
        switch (position) {
            case 0:
                toolbar.showDoneButton();
                break;
            case 1:
                toolbar.hideDoneButton();
                break;
            case 2:
                toolbar.hideDoneButton();
                break;
            default:
                toolbar.hideDoneButton();
                break;
        }

    }

    private void setSelectedCountText(int count) {
        // Masking with 0xFFFFFF drops the alpha byte so the colour fits a six-digit HTML value;
        // for example 0xFF212121 becomes "#212121". The count is highlighted in a second colour
        // built the same way.
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, R.color.textColorPrimary));

        String html = "<font color='" + color + "'>Selected </font>" +
                "<b><font color='" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, R.color.yellow_A400)) + "'>" + count + "</font></b>" +
                "<font color='" + color + "'> image(s)</font>";
        // API 24 and later use the flag-taking overload of fromHtml; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            selectedCountView.setText(Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY));
        } else {
            selectedCountView.setText(Html.fromHtml(html));
        }
    }

    private void cacheSelectedImages(ArrayList<PhotoItem> selectedPhotos) {
        ArrayList<String> newImagePaths = new ArrayList<>();
        // The folder getters make only their last level: the whole tree is made first.
        FileUtils.createAppDirs();
        // The thumbnail folder is emptied before copying, so copies from an earlier run do not sit
        // next to the new ones.
        FileUtils.clearDirectory(FileUtils.getThumbDirPath());

        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                String path = selectedPhotos.get(i).getPath();
                if (path != null) {
                    // File names come from the loop index, not from the output list, so a skipped
                    // null path leaves a gap. Paths A, null, C produce ".0.jpg" and ".2.jpg", and
                    // the leading dot makes each file hidden.
                    String newPath = FileUtils.getThumbDirPath() + "/." + i + ".jpg";
                    FileUtils.copyFile(path, newPath);
                    newImagePaths.add(newPath);
                }
            }
            // Activity2 opens only when at least one photo was given; onDoneClick checks the same
            // thing first.
            openImageList(newImagePaths);
        }
    }

    private void openImageList(ArrayList<String> imagePaths) {
        Intent intent = new Intent(PickImageActivity.this, Activity2.class);
        intent.putStringArrayListExtra("ARRAY_IMAGE", imagePaths);
        startActivity(intent);
    }

    private void setToolbarTitle(TabLayout.Tab tab) {
        if (tab.getText() != null) {
            toolbar.setTitleText(tab.getText().toString());
        }
    }

    private void initViews() {

        emptyView = (TextView) findViewById(R.id.selected_photos_empty);
        selectedCountView = (TextView) findViewById(R.id.tv_selected_title);
        // Shows "Selected 0 image(s)" before any pick arrives.
        setSelectedCountText(0);
        selectedRecycler = (RecyclerView) findViewById(R.id.rc_selected_photos);
        {
            // The tab layout must be found before buildFragments runs further down, because that
            // method adds tabs to it.
            tabLayout = (TabLayout) findViewById(R.id.mMainTabLayout);
            viewPager = (ViewPager) findViewById(R.id.mMainViewPager);
        }
        toolbar = (ToolbarView) findViewById(R.id.mMainToolbar);
        clearButton = (Button) findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelection();
            }
        });
        toolbar.setOnBackClickListener((ToolbarView.OnBackClickListener) this)
                .setOnCloseClickListener((ToolbarView.OnCloseClickListener) this)
                .setOnDoneClickListener((ToolbarView.OnDoneClickListener) this);
        toolbar.setTitleText(getString(R.string.pick_images_activity));

        {
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), buildFragments());
            viewPager.setAdapter(adapter);
            final TabLayout.ViewPagerOnTabSelectedListener listener = createTabListener();
            tabLayout.addOnTabSelectedListener(listener);
            // The tab strip is hidden, but its selection still drives the toolbar title and the
            // Done button through the listener.
            tabLayout.setVisibility(View.GONE);
            // Swiping between pages keeps the hidden tab selection in step, so the toolbar follows
            // swipes too.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setCurrentItem(0);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecycler.setLayoutManager(layoutManager);
        selectedRecycler.addItemDecoration(new SpacingItemDecoration(toPixels(this, 5)));
        selectedRecycler.setHasFixedSize(true);

        selectedAdapter = new SelectedPhotosAdapter(this, R.drawable.icon_delete);
        selectedAdapter.setItems(selectedPhotos);
        selectedRecycler.setAdapter(selectedAdapter);
    }

    private void clearSelection() {
        // Clears both the local list and the fragment's selection, so the count recomputed
        // afterwards reads 0.
        selectedPhotos.clear();
        selectedAdapter.setItems(selectedPhotos);
        this.galleryFragment.selection.clear();
        emptyView.setVisibility(View.VISIBLE);
        updateSelectionCount();
    }

    private ArrayList<Fragment> buildFragments() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The Gallery source adds the single fragment built in onCreate together with its tab;
        // without it the pager has no pages.
        if (sourceTypes.contains(SourceType.Gallery)) {
            fragments.add(this.galleryFragment);
            tabLayout.addTab(tabLayout.newTab().setText(galleryTabTitle));
        }

        return fragments;
    }

    public void addPhoto(final PhotoItem photo) {
        // The list changes on the calling thread, while the view updates are posted to the UI
        // thread and then scroll to the newly added last item.
        selectedPhotos.add(photo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedPhotos.size() >= 1) {
                    emptyView.setVisibility(View.GONE);
                }
                selectedAdapter.setItems(selectedPhotos);
                selectedRecycler.smoothScrollToPosition(selectedAdapter.getItemCount() - 1);
            }
        });
    }

    public void removePhoto(PhotoItem photo) {
        // Removes by equality; a photo that is not in the list leaves it unchanged. Only photos
        // whose id is not -1 are also deselected in the fragment. The count is then re-read from
        // the fragment's selection.
        selectedPhotos.remove(photo);
        selectedAdapter.setItems(selectedPhotos);
        if (selectedPhotos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // 아이템 해제
        if (photo.getId() != -1L) {
            galleryFragment.selection.deselect(photo);
        }
        updateSelectionCount();
    }

    public void removePhotoAt(int position) {
        // Removes by index only; the fragment's selection and the count text stay as they were.
        selectedPhotos.remove(position);
        selectedAdapter.setItems(selectedPhotos);
        if (selectedPhotos.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void updateSelectionCount() {
        // The count shown is the fragment's selection size, not selectedPhotos.size().
        if (galleryFragment.selection.getSelected().isEmpty()) {
            setSelectedCountText(0);
        } else {
            setSelectedCountText(galleryFragment.selection.getSelected().size());
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCloseClick() {
        onBackPressed();
    }

    @Override
    public void onDoneClick() {
        // Needs at least one picked photo; otherwise a toast is shown and nothing is copied.
        if (selectedPhotos.size() > 0) {
            cacheSelectedImages(selectedPhotos);
        } else {
            showCenteredToast(getString(R.string.strMinPhotoCount));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: first return to the first page, then collapse an expanded
        // gallery when it is not searching, and only then leave the activity.
        if (viewPager.getCurrentItem() != 0) {
            this.viewPager.setCurrentItem(0);
        } else if (galleryFragment.galleryState.isExpanded() && (galleryFragment.isSearching() ==
                false)) {
            galleryFragment.collapse(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pick_image);

        galleryTabTitle = getResources().getString(R.string.tab_gallery);
        sourceTypes.add(SourceType.Gallery);
        sourceTypes.add(SourceType.Photo);
        sourceTypes.add(SourceType.Video);

        // Created before initViews, because buildFragments adds this exact instance to the pager,
        // and clearSelection and updateSelectionCount later read its selection.
        this.galleryFragment = new GalleryFragment();

        initViews();

        AdManager.loadBanner(PickImageActivity.this, (RelativeLayout) findViewById(R.id.adView), AdManager.adSlotPick);
    }
}
