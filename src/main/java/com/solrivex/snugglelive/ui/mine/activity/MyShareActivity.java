/*
 * Shows the user's invitation page. On creation it subscribes to two HTTP event codes and fires
 * them. onEventRunEnd then fills in the invitation code, a share link built from it, a QR code of
 * that link and the invited-user count. The field invitationCode stays null until the code request
 * succeeds with a non-empty code, and both copy handlers check it before touching the clipboard.
 * Sharing renders the rlInfo layout to a bitmap and passes it to the WeChat SDK as an image
 * message. The listeners added in onCreate are removed in onDestroy before the view bindings are
 * released.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.GenerateInvitationCodeModel;
import com.solrivex.snugglelive.bean.resp.InvitedUsersModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyShareActivity extends AppActivity {
    private Unbinder unbinder;
    @BindView(R.id.tv_shared_number)TextView tvSharedNumber;
    @BindView(R.id.tv_invitation_code)TextView tvInvitationCode;
    @BindView(R.id.tv_share_link)TextView tvShareLink;
    @BindView(R.id.ifv_QRcode)ImageFilterView ifvQRcode;
    @BindView(R.id.rl_info)RelativeLayout rlInfo;
    @BindView(R.id.iv_QRcode)ImageView ivQRcode;
    @BindView(R.id.tv_username)TextView tvUsername;
    @BindView(R.id.tv_id)TextView tvId;
    @BindView(R.id.tv_hint)TextView tvHint;
    /**
     * Set only from a successful code response with a non-empty code; it is null until then, which
     * the copy handlers treat as empty.
     */
    private String invitationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding has to run before any bound view field is used; the returned Unbinder is kept so
        // onDestroy can clear those fields.
        this.unbinder= ButterKnife.bind(this);
        // Listeners for both request codes are registered before the events are pushed;
        // onEventRunEnd handles both results.
        this.addEventListener(TvEventCode.Http_generateInvitationCode);
        this.addEventListener(TvEventCode.Http_invitedUsers);
        this.pushEvent(TvEventCode.Http_generateInvitationCode);
        this.pushEvent(TvEventCode.Http_invitedUsers);
        tvUsername.setText(Application.getApplication().getNickname());
        tvId.setText("ID:"+Application.getApplication().getID());
    }

    @OnClick(R.id.toolbar_back)
    public void onCancelClicked() {
        this.finish();
    }

    @OnClick(R.id.tv_copy_invitation_code)
    public void onCopyInvitationCodeClick() {
        try {
            // If no code has arrived yet, the user gets an error toast and the clipboard is left
            // unchanged.
            if(TextUtils.isEmpty(invitationCode)){
                ToastUtil.show(R.string.err_invitation_code_empty);
                return;
            }
            // Any exception from the clipboard service is caught below and only printed, so a
            // failed copy shows no toast.
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("ID", invitationCode);
            cm.setPrimaryClip(mClipData);
            ToastUtil.show(R.string.label_copy_successfully);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.tv_copy_share_link)
    public void onCopyShareLinkClick() {
        try {
            if(TextUtils.isEmpty(invitationCode)){
                ToastUtil.show(R.string.err_invitation_code_empty);
                return;
            }
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same text that onEventRunEnd shows in tvShareLink: the fixed share prefix
            // followed by the code.
            ClipData mClipData = ClipData.newPlainText("ID", "https://share.example/?"+this.invitationCode);
            cm.setPrimaryClip(mClipData);
            ToastUtil.show(R.string.label_copy_successfully);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.share_weixin, R.id.share_friendcircle})
    public void onShare(View v) {
        // share_weixin sends to a single chat session; the other bound button, share_friendcircle,
        // posts to the timeline.
        int scene=v.getId()==R.id.share_weixin?SendMessageToWX.Req.WXSceneSession: SendMessageToWX.Req.WXSceneTimeline;
        // The drawing cache turns what rlInfo currently shows into a bitmap; the capture happens
        // whether or not the QR image has been set yet.
        rlInfo.setDrawingCacheEnabled(true);
        rlInfo.buildDrawingCache(true);
        Bitmap bitmap = rlInfo.getDrawingCache(true);
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        SendMessageToWX.Req req=new SendMessageToWX.Req();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject=wxImageObject;
        // The transaction tag is "rw_share" plus the current milliseconds, for example
        // rw_share1700000000000, so each request gets its own identifier.
        req.transaction=buildTransaction("rw_share");
        req.message=msg;
        req.scene=scene;
        // Uses the shared API instance held on Application; the return value of sendReq is not
        // checked here.
        Application.iwxapi.sendReq(req);
    }

    @OnClick(R.id.tv_one_click_share)
    public void onOneClickShareClicked() {
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond timestamp; otherwise the timestamp is appended
        // directly to the type.
        return(type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the two addEventListener calls in onCreate.
        this.removeEventListener(TvEventCode.Http_generateInvitationCode);
        this.removeEventListener(TvEventCode.Http_invitedUsers);
        // unbind sets every bound view field to null, so any view access after this line would
        // fail.
        this.unbinder.unbind();
        this.unbinder = null;
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Each branch acts only on success; a failed request leaves the views as they are.
        if(event.getEventCode()==TvEventCode.Http_generateInvitationCode) {
            if (event.isSuccess()) {
                // The first return parameter is cast to the model type for this request code.
                GenerateInvitationCodeModel model = (GenerateInvitationCodeModel) event.getReturnParamAtIndex(0);
                // An empty code keeps the previous invitationCode and views unchanged.
                if(!TextUtils.isEmpty(model.getCode())) {
                    invitationCode = model.getCode();
                    tvInvitationCode.setText(invitationCode);
                    String shareLink="https://share.example/?"+invitationCode;
                    tvShareLink.setText(shareLink);
                    // The QR bitmap is square, with dp100 converted to pixels for both sides, and
                    // the same bitmap object is shown in both image views.
                    Bitmap bitmap = generateBitmap(shareLink, getResources().getDimensionPixelSize(R.dimen.dp100), getResources().getDimensionPixelSize(R.dimen.dp100));
                    ifvQRcode.setImageBitmap(bitmap);
                    ivQRcode.setImageBitmap(bitmap);
                }
            }
        }else if(event.getEventCode()==TvEventCode.Http_invitedUsers){
            if (event.isSuccess()) {
                InvitedUsersModel model = (InvitedUsersModel) event.getReturnParamAtIndex(0);
                // The total is formatted into the label_share_number string resource.
                tvSharedNumber.setText(getString(R.string.label_share_number, model.getTotal()));
            }
        }
    }

    // 生成二维码图片的方法
    private Bitmap generateBitmap(String content, int width, int height) {
        // Encodes the content with a UTF-8 character-set hint at the requested width and height,
        // then copies the module matrix into a pixel array.
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints=new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // The buffer is row-major, so pixel (x=j, y=i) sits at i*width+j; a 200x200 code needs
            // 40000 ints.
            int[] pixels = new int[width * height];

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // BitMatrix.get takes the column first and then the row, hence (j, i); set
                    // modules become 0x00000000 and clear ones become opaque white.
                    if (encode.get(j, i)) {
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            // The stride equals width because rows are packed without padding; RGB_565 stores no
            // alpha channel.
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException; the caller then passes null to
        // setImageBitmap.
        return null;
    }
}
