/*
 * Shows every Image stored in the local Realm database in a three-column grid. onCreateView opens
 * a Realm instance, copies all stored records into the shared static list, and binds a new adapter
 * over that list; onDestroyView closes the Realm again. The list and the adapter are public static
 * fields, shared by every instance of this fragment.
 */
package com.welnevan.bklbe.StartFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnevan.bklbe.Adapters.ImageAdapter;
import com.welnevan.bklbe.Models.Image;
import com.welnevan.bklbe.R;
import com.welnevan.bklbe.RecyclerView.RecyclerViewEmptySupport;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment{
    public static ArrayList<Image> faviroteImages = new ArrayList<>();
    Realm realm;
    RecyclerViewEmptySupport imagesRecyclerView;
    public static ImageAdapter imageAdapter;
    TextView emptyText;

    public FavoriteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Realm must be initialised before getDefaultInstance is called, so this step comes first.
        Realm.init(getActivity());
        realm = Realm.getDefaultInstance();
        getAllFavs(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance opened in onCreateView. The Image objects copied into the list came
        // from this instance's query results.
        realm.close();
    }

    private void getAllFavs(View view) {
        // Clearing first stops records from an earlier view being added a second time when the
        // view is recreated.
        faviroteImages.clear();
        // The query has no filter, so it returns every Image stored in Realm. An empty store gives
        // an empty list.
        RealmResults<Image> favoriteImagesDB = realm.where(Image.class).findAll();

        for (int i = 0; i < favoriteImagesDB.size(); i++) {
            faviroteImages.add(favoriteImagesDB.get(i));
        }
        emptyText = view.findViewById(R.id.empty_text);
        imagesRecyclerView = view.findViewById(R.id.recycler_view_favorite_images);
        imagesRecyclerView.setBlankSlateView(emptyText);
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is bound to the same static list that was just filled. Its third argument is
        // true here and false in ImagesFragment.
        imageAdapter = new ImageAdapter(getActivity(), faviroteImages, true);
        imagesRecyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }
}
