/*
 * Supplies native ad views for list positions through the AdProvider contract, keeping one slot
 * per index in a SparseArray and one built view per slot in a map. For an idle slot, getView
 * starts a load and returns null, and the slot's listener gets onAdLoaded when the ad arrives so
 * the caller can ask again. Once the slot is ready, getView inflates, fills and registers the ad
 * layout once and returns the cached view on later calls. A click marks the slot unloaded and
 * drops its cached view, so the next getView call starts a fresh load.
 */
package ads.interstitial;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import best.studio.beauty.live.wallpaper.libads.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdBase.NativeComponentTag;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import app.ads.provider.AdProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NativeAdProvider extends AdProvider {

    /**
     * Slots keyed by list index; an index gets its slot on its first getView call and keeps it.
     */
    public final SparseArray<NativeAdSlot> slots = new SparseArray<>();
    /**
     * Built view per slot; the null stored after a click makes the next ready getView build the
     * view again.
     */
    public final HashMap<NativeAdSlot, View> viewCache = new HashMap<>();

    public NativeAdProvider(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag gates only new loads; a slot that is already ready still returns its view while
        // disabled.
        this.enabled = enabled;
    }

    @Override
    public View getView(int index, AdProviderListener listener) {
        // 从缓存中获取对应的广告槽位
        NativeAdSlot slot = slots.get(index);
        // Whether the slot is new or reused, its listener becomes the one passed in this call, so
        // only the latest caller for an index gets callbacks.
        if (slot == null) {
            // Every new slot uses this same fixed placement string, so all indexes request from
            // one placement.
            slot = new NativeAdSlot("YOUR_FB_PLACEMENT_ID", null);
            slots.append(index, slot);
            slot.listener = listener;
        } else {
            slot.listener = listener;
        }

        NativeAdProvider p = this;
        final NativeAdSlot target = slot;
        // There are three cases. An idle slot while enabled starts a load and returns null, and a
        // ready slot returns its view. Anything else, a load in progress or an idle slot while
        // disabled, returns null.
        if (enabled && !slot.isLoading && !slot.isReady()) {
            // 开始加载广告
            slot.setLoaded(false);
            final NativeAd nativeAd = new NativeAd(context, slot.placementId);
            // isLoading blocks repeat loads from later getView calls until a callback calls
            // setLoaded.
            slot.isLoading = true;  // 开始加载
            slot.isLoaded = false;
            // 加载广告
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Clearing isLoading lets the next getView call retry; the
                                    // listener is not told of the failure.
                                    target.setLoaded(false);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    if (nativeAd == null || nativeAd != ad) {
                                        return;
                                    }
                                    nativeAd.unregisterView();

                                    if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                                        return;
                                    }

                                    // The slot's earlier ad is destroyed before this one replaces
                                    // it.
                                    if (target.nativeAd != null) {
                                        target.nativeAd.destroy();
                                    }
                                    target.nativeAd = nativeAd;

                                    target.setLoaded(true);  // 标记广告已加载
                                    Date endTime = new Date();
                                    // 通知监听器广告已加载
                                    if (target.listener != null) {
                                        target.listener.onAdLoaded();  // 通知广告加载成功
                                    }

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // 当广告被点击时，重置广告状态并移除旧视图
                                    target.setLoaded(false);

                                    // put returns the previous cached view and stores null, so the
                                    // next ready call rebuilds the layout. The old view is
                                    // detached by clearing every child of its parent, which also
                                    // removes any sibling views in that container.
                                    View oldView = viewCache.put(target, null);
                                    if (oldView != null && oldView.getParent() != null) {
                                        ((ViewGroup) oldView.getParent()).removeAllViews();
                                    }
                                    // 通知广告点击事件
                                    if (target.listener != null) {
                                        target.listener.onAdClicked();  // 通知外部广告已点击
                                    }
                                }

                                // 空的回调实现
                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }

                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // 媒体文件下载完成
                                }
                            }).build());
            // 广告加载完成前，返回 null，稍后会通过回调加载广告视图
            return null;
        } else if (slot.isReady()) {
            // 如果广告已经加载，且广告已准备好展示
            View view = viewCache.get(slot);
            if (view == null) {
                view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.list_fb_native_ad, null, false);
                NativeAd nativeAd = slot.nativeAd;
                // 如果槽位中有广告
                if (nativeAd != null) {
                    // The ad unit is inflated against the outer container for its layout params
                    // without attaching, then added to it explicitly on the next line.
                    NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(context).inflate(R.layout.fb_list_native_ad_unit, (ViewGroup) view, false);  // 设置广告布局
                    ((ViewGroup) view).addView(adLayout);

                    // 配置广告的各个组件
                    if (adLayout != null) {
                        // 注销旧的广告视图
                        nativeAd.unregisterView();

                        // 仅在广告有效时填充内容
                        if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                            // 获取广告各个部分的视图
                            MediaView nativeAdIcon = (MediaView) adLayout.findViewById(R.id.native_ad_icon);
                            TextView nativeAdTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
                            TextView nativeAdBody = (TextView) adLayout.findViewById(R.id.native_ad_body);
                            TextView nativeAdSponsoredLabel = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
                            TextView nativeAdSocialContext = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
                            Button nativeAdCallToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);

                            // 设置广告媒体视图的加载回调
                            // 创建并设置媒体视图
                            MediaView nativeAdMedia = (MediaView) adLayout.findViewById(R.id.native_ad_media);
                            nativeAdMedia.setListener(new EmptyMediaViewListener());  // 设置媒体视图监听器
                            // 填充数据：社交上下文、行动号召按钮、标题等内容
                            // 填充 UI 数据
                            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

                            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                            // INVISIBLE rather than GONE keeps the button's space in the layout
                            // when the ad has no call to action.
                            nativeAdCallToAction.setVisibility(
                                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            // The title view shows the advertiser name, not a headline.
                            nativeAdTitle.setText(nativeAd.getAdvertiserName());
                            nativeAdBody.setText(nativeAd.getAdBodyText());
                            nativeAdSponsoredLabel.setText(R.string.sponsored);

                            // 注册广告交互视图
                            List<View> clickableViews = new ArrayList<>();
                            // Only the icon, media and call-to-action views go in the clickable
                            // list; the title, body and labels are displayed but left out.
                            clickableViews.add(nativeAdIcon);
                            clickableViews.add(nativeAdMedia);
                            clickableViews.add(nativeAdCallToAction);


                            // Runs after the earlier unregisterView, so the ad ends up bound to
                            // this layout, with the media view and icon passed as its media and
                            // icon targets.
                            nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);

                            // 标签视图，帮助 Facebook 更好地跟踪广告点击
                            NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
                            NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
                            NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
                            NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
                            NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

                            // The touch listener only inspects presses and returns false, so it
                            // does not block the registered click handling.
                            nativeAd.setOnTouchListener(new AdViewTouchListener(p));  // 设置触摸监听
                        }
                    }
                }
                // The view is cached whether or not its fields were filled, and the same object is
                // returned until onAdClicked clears the entry.
                viewCache.put(slot, view);
            }
            return view;  // 返回缓存或新建的广告视图
        } else {
            // 广告失败或未加载，等待重试
            return null;
        }

    }

}
