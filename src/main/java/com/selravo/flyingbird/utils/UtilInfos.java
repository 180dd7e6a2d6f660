/*
 * Opens app store pages and searches, or a plain web address, from any context. Each store method
 * first tries a URI scheme handled by a store app. If startActivity throws, for example because no
 * app handles that scheme, the method opens a web page instead. FLAG_ACTIVITY_NEW_TASK is added
 * throughout because the context may not be an activity, and starting an activity from such a
 * context requires a new task. A null context or package name makes a method return without doing
 * anything.
 */
package com.selravo.flyingbird.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class UtilInfos {

    // infos on Android market
    public static void launchMarketLink(Context context, String pkgName) {
        // The market scheme is resolved by whichever installed store app claims it; the web
        // fallback opens the details page for the same pkgName in a browser.
        if (context != null && pkgName != null) {
            try {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    /**
     * InlinedApi is suppressed because FLAG_INCLUDE_STOPPED_PACKAGES is newer than the oldest
     * supported API; the SDK check below adds it only on API 12 and later.
     */
    @SuppressLint("InlinedApi")
    public static void launchSamsungLink(Context context, String pkgName) {
        if (context != null && pkgName != null) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("samsungapps://ProductDetail/" + pkgName));
                // CLEAR_TOP removes activities above an existing instance of the target; the
                // stopped-packages flag lets a store app that has never been launched still match.
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                intent.addFlags(flags);
                context.startActivity(intent);
            } catch (Exception e) {
                // The fallback repeats the same flag setup for a web details page.
                Intent toMarket = new Intent();
                toMarket.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + pkgName));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                toMarket.addFlags(flags);
                context.startActivity(toMarket);
            }
        }
    }

    public static void launchSlideme(Context context, String pkgName) {
        if (context != null && pkgName != null) {
            try {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("sam://details?bundleId=YOUR_BUNDLE_ID"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/application/world-cup-2014"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    public static void launchAmazon(Context context, String pkgName) {
        if (context != null && pkgName != null) {
            try {
                // p= selects the app by package name; the web fallback passes the same parameter.
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + pkgName));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + pkgName));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    public static void searchMarketLink(Context context) {
        if (context != null) {
            try {
                // Searches the store for a hard-coded query limited to apps by c=apps, so the
                // context is the only input.
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + "Jane+Doe" + "&c=apps"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + "Jane+Doe" + "&c=apps"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    @SuppressLint("InlinedApi")
    public static void searchSamsungLink(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent();
                // Opens a seller listing rather than a single product; the flags follow
                // launchSamsungLink.
                intent.setData(Uri.parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                intent.addFlags(flags);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent toMarket = new Intent();
                toMarket.setData(Uri.parse("http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=YOUR_SELLER_ID"));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags |= Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                toMarket.addFlags(flags);
                context.startActivity(toMarket);
            }
        }
    }

    public static void searchSlideme(Context context) {
        if (context != null) {
            try {
                // Opens a publisher search; the native and web targets are both fixed strings.
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("sam://search?q=" + "pub:janedoe"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/user/janedoe"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    public static void searchAmazon(Context context) {
        if (context != null) {
            try {
                // s= searches by text rather than opening one package page as p= does.
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?s=" + "Jane Doe"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?s=" + "Jane Doe"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    // infos on an url
    public static void launchUrl(Context context, String url) {
        // Blank or whitespace-only addresses are ignored; unlike the store methods there is no
        // fallback, so an address no app can open makes startActivity throw to the caller.
        if (context != null && url != null && !"".equals(url.trim())) {
            // call the url
            Intent toUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            toUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(toUrl);
        }
    }

    // intents for Nokia
    public static void searchNokiaLink(Context context) {
        if (context != null) {
            try {
                // Tries the market search scheme first; the fallback is a fixed store front page
                // rather than a search.
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + "Jane+Doe"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.ovi.mobi/content/"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

    public static void launchNokiaX(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                // Same native request as launchMarketLink; the fallback opens a fixed store front
                // page, not one for packageName.
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            } catch (Exception e) {
                Intent toMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.ovi.mobi/content/"));
                toMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(toMarket);
            }
        }
    }

}
