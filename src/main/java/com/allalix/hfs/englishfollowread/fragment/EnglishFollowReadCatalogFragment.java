/*
 * Shows the chapters of a follow-read book as a vertical list. The book resource is passed in as a
 * serialized argument, read in onCreate, and bound once when the view is first built. The adapter
 * gets the whole resource plus the book's children, each retagged with item type 1001. An
 * empty-state layout is registered with the adapter for when there is nothing to show.
 */
package com.allalix.hfs.englishfollowread.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.englishfollowread.adapter.EnglishFollowReadCatalogAdapter;
import com.allalix.hfs.knowledge.R;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookChildren;
import com.allalix.yxrequest.tikuApi.entity.EnglishFollowReadBookResource;

import java.util.List;

public class EnglishFollowReadCatalogFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private EnglishFollowReadCatalogAdapter adapter;
    private EnglishFollowReadBookResource resource;

    /**
     * The resource is stored under the "data" key that onCreate reads back.
     */
    public static EnglishFollowReadCatalogFragment getInstance(EnglishFollowReadBookResource resource) {
        EnglishFollowReadCatalogFragment fragment = new EnglishFollowReadCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", resource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resource = (EnglishFollowReadBookResource) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and binding run only the first
        // time and later calls return the same view.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_english_follow_read_catalog, container, false);

            initRecyclerView();

            bindCatalog();
        }

        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EnglishFollowReadCatalogAdapter(getActivity());
        // The empty view is registered before any items are set, so the adapter can show it while
        // the list is still empty.
        adapter.setEmptyView(rootView.findViewById(R.id.no_item_ll));
        recyclerView.setAdapter(adapter);
    }

    private void bindCatalog() {
        // getBook is called without a check, so the resource given to getInstance must not be
        // null.
        EnglishFollowReadBookResource.EnglishFollowReadBook book = resource.getBook();

        // The adapter gets the resource even when the book is null, but items are then never set.
        adapter.setResource(resource);

        if (book != null) {
            List<EnglishFollowReadBookChildren> list = book.getChildren();
            // 所有条目的type都设为 1001
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setType(1001);
                }
            }


            // A null or empty list is passed on unchanged; only a non-empty list has its types
            // rewritten first.
            adapter.setItems(list);
        }
    }
}
