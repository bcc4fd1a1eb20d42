/*
 * Each bind clears the page's image and fetches its picture with the shared OkHttp client, through
 * WebServiceHandler.serverUrl, so the same server override applies to images. The bytes are
 * decoded on OkHttp's thread, and the bitmap is posted to the main looper before it is set on the
 * view. The ViewPager2 passed to the constructor is not kept.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.SliderItems;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ViewPager2 pages of the dashboard slider, one ImageView each, loaded from the item's URL.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private List<SliderItems> sliderItems;
    private Context mContext;

    public SliderAdapter(List<SliderItems> sliderItems, ViewPager2 viewPager2, Context context) {
        this.sliderItems = sliderItems;
        mContext = context;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        final ImageView imageView = holder.imageView;
        // Cleared first because holders are reused; without this, a recycled page would show the
        // previous slide until the new image arrives.
        imageView.setImageDrawable(null);
        Request request = new Request.Builder().url(WebServiceHandler.serverUrl(sliderItems.get(position).getImage())).build();
        // Enqueued, so binding returns at once. A failure is only logged and leaves the page
        // empty.
        WebServiceHandler.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("sliderImage", call.request().url() + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // decodeStream returns null for bytes it cannot decode, and setting null clears
                // the image.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    /**
     * Holds the slide's ImageView so that binding does not need to look it up again.
     */
    static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlide);
        }
    }
}
