/*
 * Downloads the gallery list from the server as a JSON array and shows it in a three-column grid.
 * onCreateView builds a Volley queue and an adapter over the shared static images list. It wires
 * the toolbar refresh icon to the same loader, then loads once. getAllImages shows a progress
 * dialog, fetches the array, rebuilds the list with each entry's position set to its index, and
 * refreshes the grid. onDestroyView cancels pending requests and stops the queue.
 */
package com.welnevan.bklbe.StartFragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.welnevan.bklbe.Adapters.ImageAdapter;
import com.welnevan.bklbe.Helper.URLS;
import com.welnevan.bklbe.Models.Image;
import com.welnevan.bklbe.R;
import com.welnevan.bklbe.RecyclerView.RecyclerViewEmptySupport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesFragment extends Fragment {
    /**
     * Shared by all instances. The adapter holds this same list, so loads clear and refill it in
     * place rather than replacing it.
     */
    public static ArrayList<Image> images = new ArrayList<>();
    RecyclerViewEmptySupport imagesRecyclerView;
    ImageAdapter imageAdapter;
    private RequestQueue queue;
    TextView emptyText;

    public ImagesFragment() {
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
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        // Each view gets its own queue, which onDestroyView stops.
        queue = Volley.newRequestQueue(getActivity());
        emptyText = view.findViewById(R.id.empty_text);
        imagesRecyclerView = view.findViewById(R.id.recycler_view_images);
        imagesRecyclerView.setBlankSlateView(emptyText);
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        imageAdapter = new ImageAdapter(getActivity(), images, false);
        imagesRecyclerView.setAdapter(imageAdapter);

        AppCompatActivity act = (AppCompatActivity) getActivity();
        // The refresh icon is looked up in the activity, not in the fragment's view. It is only
        // wired when the activity has a support action bar.
        if (act.getSupportActionBar() != null) {
            ImageView refresh = act.findViewById(R.id.toolbar_refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getAllImages();

                }
            });
        }

        getAllImages();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling every queued request stops its response callbacks from running after the view
        // and its adapter are gone.
        queue.cancelAll(request -> true);
        queue.stop();
    }

    private void getAllImages() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        progressDialog.setMessage("جاري التحميل...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The back button can dismiss the dialog but a touch outside cannot. Dismissing it does
        // not cancel the request.
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

        JsonArrayRequest imagesRequest = new JsonArrayRequest(Request.Method.GET,
                URLS.allMeidaUrl, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // The list is emptied before parsing, so a refresh replaces the old entries
                    // rather than appending to them. If a JSONException occurs partway through,
                    // the list keeps only the entries parsed before it.
                    images.clear();
                    progressDialog.dismiss();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        int id = jsonObject.getInt("id");
                        String imageName = jsonObject.getString("gal_image");
                        String imagePath = jsonObject.getString("gal_path");
                        int catId = jsonObject.getInt("cat_id");
                        // Position is the loop index, so a three-element response gives positions
                        // 0, 1 and 2.
                        Image image = new Image(id, imageName, imagePath, catId, i);
                        images.add(image);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "خطأ في البيانات!", Toast.LENGTH_SHORT).show();
                }
                // Runs after both a successful parse and a parse failure, then scrolls the grid
                // back to the first item.
                imageAdapter.notifyDataSetChanged();
                imagesRecyclerView.getLayoutManager().scrollToPosition(0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "خطأ في الاتصال بالانترنت!", Toast.LENGTH_SHORT).show();
                // On a network error the list keeps its previous contents; only the dialog, a
                // toast and the empty text are updated.
                emptyText.setText("اتصال الانترنت لديك ضعيف!");
            }
        }
        );

        queue.add(imagesRequest);
    }
}
