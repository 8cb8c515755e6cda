package com.melvetix.gb.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.melvetix.gb.R;
import com.melvetix.gb.helper.M;

/**
 * RecyclerView adapter that holds the context and the two arrays used by the inner pager adapter
 * for its image pages.
 */
public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {

    /**
     * Used for every Glide load and every M call, including those made later from click handlers.
     * It has to stay valid for as long as pages can be shown or tapped.
     */
    private Context mContext;

    /**
     * img1[i] is the image address and target[i] the link for page i. Both are read with the same
     * position, so they must stay in the same order. Each must have an entry for every position
     * the pager shows, up to index 15.
     */
    private String[] img1, target;

    /**
     * Pager adapter for the top image strip. Each page is a single image; tapping it builds a
     * posts_gnuboard_top_info_target request from the query of that image's target link.
     */
    public class TopImgParallaxAdapter extends PagerAdapter {

        /**
         * Used for every page without a null check. It has to be set before the pager first asks
         * for a page.
         */
        private LayoutInflater mInflater;


        /**
         * Builds the page for one position: inflates the parallax layout, loads img1[position]
         * into it and makes a tap follow target[position]. Positions 0 through 15 each use their
         * own index. Any other position uses index 0. img1 is read here, outside any try, so a
         * null array, a short array or a null entry throws out of this method. target is read only
         * when the image is tapped.
         */
        @Override
        public Object instantiateItem(View pager, int position) {
            // Every branch, including the final else, assigns v, so it is never null when it
            // reaches addView.
            View v = null;
            // The branches for positions 0 through 15 differ only in the index read from img1 and
            // target. A change to one page's handling has to be repeated in all of them and in the
            // final else.
            if (position == 0) {
                // Inflating with a null root means the layout's own layout_ attributes are not
                // applied here. The view gets its layout parameters from the pager when it is
                // added below.
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception thrown while building or sending the request is caught and
                        // dropped, so the tap does nothing and nothing is reported. That covers an
                        // index past the end of target, a null entry, and an opaque URI, for which
                        // Uri.getQueryParameter throws.
                        try {
                            // The index is fixed inside this listener. A tap always refers to this
                            // page's entry, whichever page the pager is showing when the tap
                            // happens.
                            String URL = target[0];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            // getQueryParameter returns null when the key is absent. String
                            // concatenation then gives "write_null" or "wr_id=null" rather than an
                            // exception, and the request is still made.
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            // Only the fixed prefix goes through M.parseURL. The board name and
                            // wr_id are appended afterwards exactly as they are. getQueryParameter
                            // has already decoded them, so an encoded "%26" in the target reaches
                            // this URL as a bare "&". For a target ending in
                            // "?bo_table=free&wr_id=12" the appended tail is
                            // "write_free&wr_id=12".
                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            // This is logged after newRequest_more returns, so it is skipped
                            // whenever that call throws.
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });

                // Page 0 reads its image address from index 0, the same entry the final else falls
                // back to.
                String IMG = img1[0];
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 1) {
                // Positions 1 through 15 repeat the same steps, each with its own index in both
                // arrays.
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                // The image address is read before the listener is attached. A missing entry
                // therefore throws before any view is added to the pager.
                String IMG = img1[1];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[1];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                // contains is a plain substring test. "gif" anywhere in the address, whether in a
                // directory, the host or the query, sends the load through asGif().
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 2) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[2];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[2];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 3) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[3];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[3];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 4) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[4];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[4];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 5) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[5];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[5];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 6) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[6];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[6];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 7) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[7];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[7];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 8) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[8];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[8];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 9) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[9];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[9];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 10) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[10];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[10];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 11) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[11];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[11];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 12) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[12];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[12];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 13) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[13];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[13];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 14) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[14];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[14];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else if (position == 15) {
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[15];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[15];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            } else {
                // Every position outside 0 to 15, negative ones included, shows and links the
                // entry at index 0. Pages past the sixteenth therefore repeat the first one
                // instead of failing.
                v = mInflater.inflate(R.layout.top_img_fragment_parallax, null);
                ImageView image = (ImageView) v.findViewById(R.id.image);
                String IMG = img1[0];
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String URL = target[0];
                            Log.e("TOPURL", URL);

                            Uri uri = Uri.parse(URL);
                            String get_bo_table = uri.getQueryParameter("bo_table");
                            String get_bo_name = "write_" + get_bo_table;
                            String get_wr_id = uri.getQueryParameter("wr_id");

                            String url_more = M.parseURL(M.getProfile_app_url(mContext) + "api.php?cmd=posts_gnuboard_top_info_target&gnu_board_name=", mContext)
                                    + get_bo_name + "&wr_id=" + get_wr_id;
                            newRequest_more(url_more);
                            Log.e("URL_MORE", url_more);
                        } catch (Exception e) {
                        }
                    }
                });
                if (IMG.contains("gif")) {
                    Glide.with(mContext).load(IMG).asGif().into(image);
                } else {
                    Glide.with(mContext).load(IMG).into(image);
                }
            }
            ((ViewPager) pager).addView(v, 0);
            // The returned view is the key object the pager hands back to this adapter in later
            // calls for this page.
            return v;
        }
    }
}
