/*
 * Inflates a RecyclerView, fills it from the country_codes string array and shows each country as
 * its name and calling code, separated by two spaces. The listener comes in through the
 * constructor and is called with the tapped CountryCode; this fragment does nothing else on a tap.
 */
package com.bravalio.lnlogin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.models.CountryCode;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of countries with their calling codes; a tap hands the country to the listener, which
 * closes the list.
 */
public class CountryCodeFragment extends Fragment {

    private final RecyclerViewClickListener<CountryCode> mListener;

    public CountryCodeFragment(RecyclerViewClickListener<CountryCode> listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, or this cast fails.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_country_code, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new CountryAdapter(readCountries()));
        return list;
    }

    /**
     * The country_codes array holds "id|name|calling code" entries.
     */
    private List<CountryCode> readCountries() {
        List<CountryCode> countries = new ArrayList<>();
        for (String entry : getResources().getStringArray(R.array.country_codes)) {
            // The bar is escaped because split takes a regular expression, so "IN|India|+91" gives
            // id IN, name India and calling code +91; an entry with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = entry.split("\\|");
            countries.add(new CountryCode(parts[0], parts[1], parts[2]));
        }
        return countries;
    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<CountryCode> mCountries;

        CountryAdapter(List<CountryCode> countries) {
            mCountries = countries;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
            // item_country_code's root must be a TextView, since binding casts itemView to one.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so that the click listener below can capture this row's country.
            final CountryCode country = mCountries.get(position);
            ((TextView) holder.itemView).setText(country.getName() + "  " + country.getCallingCode());
            // Set again on every bind, so a recycled row reports the country it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(country);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCountries.size();
        }
    }
}
