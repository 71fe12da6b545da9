package com.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * <h2>图形验证码</h2>
 * Each createBitmap draws a new random code; getCode returns the code of the last image drawn.
 */
public class VerifyCodeUtil {

    /**
     * Letters and digits that are easy to tell apart (no 0/O/o, 1/I/l).
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int WIDTH_DP = 80;
    private static final int HEIGHT_DP = 32;
    private static final int FONT_SIZE_SP = 20;

    private static VerifyCodeUtil sInstance;

    private final Random mRandom = new Random();
    private String mCode = "";

    private VerifyCodeUtil() {
    }

    public static synchronized VerifyCodeUtil getInstance() {
        if (sInstance == null) {
            sInstance = new VerifyCodeUtil();
        }
        return sInstance;
    }

    /**
     * 生成新的验证码图片: the characters on a light background, each in its own dark colour and a
     * little raised or lowered, crossed by a few lines.
     */
    public Bitmap createBitmap() {
        int width = AppUtils.dp2px(WIDTH_DP);
        int height = AppUtils.dp2px(HEIGHT_DP);
        mCode = createCode();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppUtils.sp2px(FONT_SIZE_SP));
        paint.setFakeBoldText(true);
        int cell = width / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomDarkColor());
            float x = cell / 2f + i * cell + mRandom.nextInt(cell / 3 + 1);
            float y = height * 0.7f + mRandom.nextInt(height / 5 + 1) - height / 10f;
            canvas.drawText(String.valueOf(mCode.charAt(i)), x, y, paint);
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomDarkColor());
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height),
                    mRandom.nextInt(width), mRandom.nextInt(height), paint);
        }
        return bitmap;
    }

    /**
     * The code shown by the last createBitmap, "" before the first. Callers compare it ignoring
     * case.
     */
    public String getCode() {
        return mCode;
    }

    private String createCode() {
        StringBuilder code = new StringBuilder(CODE_LENGTH);
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        return code.toString();
    }

    private int randomDarkColor() {
        return Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
    }
}
