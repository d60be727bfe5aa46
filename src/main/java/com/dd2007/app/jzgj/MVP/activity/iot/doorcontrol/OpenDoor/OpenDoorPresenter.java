/*
 * Drives door opening for the OpenDoor screen and builds the byte frames sent to a lock. The
 * network methods pass a device to the model and turn each reply, parsed with JsonUtils, into view
 * calls. addOpenRecord can chain into openDoorWithTarget, passing "1" or "0" from the reply when
 * the device's isUser is 2. The frame builders keep no state: buildDoorCommand and buildRangeFrame
 * turn a door number into an 8-byte mask with one bit set. buildPairFrame, buildQueryFrame and
 * buildPayloadFrame wrap bytes in a frame that ends with an XOR checksum, and buildPayloadFrame
 * takes one of those 8-byte masks.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor;

import android.text.TextUtils;

import com.door.ble.frame.DoorFrameConstants;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;

import okhttp3.Call;
import okhttp3.Request;

/**
 * <p>描述：开锁业务</p>
 */
public class OpenDoorPresenter extends BasePresenter<OpenDoorContract.OpenDoorView> {

    /**
     * Model that performs every request; it is built once in the constructor from the activity
     * name and shared by all network methods.
     */
    private OpenDoorContract.OpenDoorModel model;

    public OpenDoorPresenter(String mactivityname) {
        model = new OpenDoorModelImpl(mactivityname);
    }


    /*******************************开门相关*************************/

    /**
     * 网络开锁
     */
    public void openDoorByWifi(String openType, MyKeysListBean.DeviceListBean deviceListBean,String floor) {
        // openType is handed back unchanged to the view's wifiOpenState in every outcome.
        model.openGuard(openType, deviceListBean,floor, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The progress bar is hidden before parsing, so it goes away for both parsed and
                // unparsable replies; a null parse result is reported as a failure with a
                // parse-error message.
                getView().hideProgressBar();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) {
                    getView().wifiOpenState(false, "数据解析错误",openType);
                    return;
                }
                getView().wifiOpenState(jsonUtils.isState(), jsonUtils.getMsg(),openType);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network failure reports false with a fixed message instead of any server text.
                getView().wifiOpenState(false, "网络异常",openType);
            }

            @Override
            public void onBefore(Request request, int id) {
                getView().showOpenDoorProgressBar(0);
            }

        });
    }


    /**
     * Reports an open to the server through requestGuardAccess and drives the open indicator: 0
     * before the request, 1 when the reply's state is true, and 2 on a network error, an
     * unparsable reply or a false state. For devices whose isUser is 2 it then calls
     * openDoorWithTarget with "1" only on a true state and "0" in every other case.
     */
    public void addOpenRecord(MyKeysListBean.DeviceListBean deviceListBean) {
        model.requestGuardAccess(deviceListBean, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // Raw responses are cast to String and routed into onSuccess, so both entry points
                // share one handling path.
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideOpenDoorProgressBar(false);
                getView().showOpenDoorProgressBar(2);
                if (deviceListBean.getIsUser() == 2) {
                    openDoorWithTarget(deviceListBean,"0");
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                getView().hideOpenDoorProgressBar(false);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) {
                    getView().showOpenDoorProgressBar(2);
                    if (deviceListBean.getIsUser() == 2) {
                        openDoorWithTarget(deviceListBean,"0");
                    }
                } else {
                    // The confirm call goes out before the indicator changes and reports "1" or
                    // "0" from the same state the indicator uses.
                    if (deviceListBean.getIsUser() == 2) {
                        openDoorWithTarget(deviceListBean,jsonUtils.isState() ? "1" : "0");
                    }
                    if (jsonUtils.isState()) {
                        getView().showOpenDoorProgressBar(1);
                    } else {
                        getView().showOpenDoorProgressBar(2);
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                getView().showOpenDoorProgressBar(0);
            }
        });
    }

    /**
     * Sends the state string to confirmGuardOpen; on success only the general progress bar is
     * hidden, and errors go to the base callback alone.
     */
    public void openDoorWithTarget(MyKeysListBean.DeviceListBean deviceListBean,String state) {
        model.confirmGuardOpen(deviceListBean,state,new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                getView().hideProgressBar();
            }

        });
    }

    /**
     * An empty or null id gives an all-zero 8-byte mask. Otherwise the leading digits give a door
     * number: "0305" gives 3, and the mask 00 00 00 00 00 00 00 04.
     */
    public byte[] buildDoorCommand(String floorLockId) {
        byte[] buf;
        int i;
        if (!TextUtils.isEmpty(floorLockId)) {
            i = parseDoorIndex(floorLockId);
            buf = buildShiftFrame(i);
        } else {
            buf = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
        }
        return buf;
    }

    /**
     * Chooses the door number by the id's length: four characters use the first two ("1203" gives
     * 12), three use the first ("305" gives 3), one or two are parsed whole, and any other length
     * falls back to 1. Non-digit text throws NumberFormatException from Integer.parseInt.
     */
    private static int parseDoorIndex(String floorLockId) {
        int z;
        if (floorLockId.length() == 4) {
            z = Integer.parseInt(floorLockId.substring(0, 2));
        } else if (floorLockId.length() == 3) {
            z = Integer.parseInt(floorLockId.substring(0, 1));
        } else if (floorLockId.length() == 1 || floorLockId.length() == 2) {
            z = Integer.parseInt(floorLockId);
        } else {
            z = 1;
        }
        return z;
    }

    /**
     * Sets bit shift-1 of a 64-bit big-endian mask, so the last element holds bits 0 to 7. Values
     * above 64 return all zeros. Example: shift 10 gives f 2 and intS 1, so element 6 becomes
     * bitValue(2) = 2; shift 16 gives f 0 and intS 2, so element 6 becomes bitValue(8) = 128,
     * stored as byte 0x80.
     */
    private static byte[] buildShiftFrame(int shift) {
        byte[] paramArray = {(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};

        //一次只能移动64门
        if (shift > 64) {
            return paramArray;
        }

        //求余数
        int f = shift % 8;

        if (f == 0) {
            //无余
            int intS = (shift / 8);
            paramArray[paramArray.length - intS] = (byte) bitValue(paramArray.length);
        } else if (f != 0) {
            //有余
            int intS = (shift / 8);
            // shift % paramArray.length equals f because the array length is 8.
            paramArray[paramArray.length - 1 - intS] = (byte) bitValue(shift % paramArray.length);
        }
        return paramArray;
    }

    /**
     * Builds an 11-byte pairing frame whose first byte, 0x0a, equals the count of bytes before the
     * checksum. The first four characters of macAddress are read as two decimal numbers, so
     * "1234..." gives bytes 12 and 34; they must be digits and the string must have at least four
     * characters, or parseInt or substring throws.
     */
    public byte[] buildPairFrame(String macAddress) {
        int firstMacByte = Integer.parseInt(macAddress.substring(0, 2));
        int secondMacByte = Integer.parseInt(macAddress.substring(2, 4));
        byte[] macBytes = {(byte) firstMacByte, (byte) secondMacByte};

        byte[] frame = {(byte) 0x0a, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0x19, DoorFrameConstants.pairBytes[0], DoorFrameConstants.pairBytes[1], macBytes[0], macBytes[1], (byte) 0x00, (byte) 0x00};
        // The last byte is the XOR of the ten bytes before it, including the zero at index 9.
        frame[frame.length - 1] = (byte) (frame[0] ^ frame[1] ^ frame[2] ^ frame[3] ^ frame[4] ^ frame[5] ^ frame[6] ^ frame[7] ^ frame[8] ^ frame[9]);
        return frame;
    }

    /**
     * Builds a 15-byte query frame from the four head and four tail bytes in DoorFrameConstants;
     * its first byte, 0x0e, likewise equals the 14 bytes before the checksum.
     */
    public byte[] buildQueryFrame() {
        byte[] frame = {(byte) 0x0e, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0x20,
                DoorFrameConstants.queryHeadBytes[0], DoorFrameConstants.queryHeadBytes[1], DoorFrameConstants.queryHeadBytes[2], DoorFrameConstants.queryHeadBytes[3],
                DoorFrameConstants.queryTailBytes[0], DoorFrameConstants.queryTailBytes[1], DoorFrameConstants.queryTailBytes[2], DoorFrameConstants.queryTailBytes[3],
                (byte) 0x00, (byte) 0x00};

        frame[frame.length - 1] = (byte) (frame[0] ^ frame[1] ^ frame[2] ^
                frame[3] ^ frame[4] ^ frame[5] ^ frame[6] ^ frame[7] ^
                frame[8] ^ frame[9] ^ frame[10] ^ frame[11] ^ frame[12] ^ frame[13]);

        return frame;
    }

    /**
     * Wraps an 8-byte door mask, such as the output of buildDoorCommand or buildRangeFrame, in a
     * 15-byte frame with an XOR checksum over bytes 0 to 13; a doorCode shorter than 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    public byte[] buildPayloadFrame(byte[] doorCode) {
        byte[] bArr = {(byte) 0x0e, (byte) 0xff, (byte) 0xff, (byte) 0x00, (byte) 0x22, doorCode[0], doorCode[1], doorCode[2], doorCode[3], doorCode[4], doorCode[5], doorCode[6], doorCode[7], (byte) 0x00, (byte) 0x00};
        bArr[bArr.length - 1] = (byte) (bArr[0] ^ bArr[1] ^ bArr[2] ^ bArr[3] ^ bArr[4] ^ bArr[5] ^ bArr[6] ^ bArr[7] ^ bArr[8] ^ bArr[9] ^ bArr[10] ^ bArr[11] ^ bArr[12] ^ bArr[13]);
        return bArr;
    }

    /**
     * 门锁组装
     */
    public byte[] buildRangeFrame(String FloorLockId, String deviceIpAddress) {
        byte[] paramArray;

        // The literal text "null" is handled like an empty id and gives an all-zero mask.
        if (TextUtils.isEmpty(FloorLockId) || TextUtils.equals("null", FloorLockId)) {
            paramArray = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
            return paramArray;
        }
        int index = calcRangeOffset(FloorLockId, deviceIpAddress);
        paramArray = buildHexBitFrame(index);

        return paramArray;
    }

    /**
     * Returns the door's position counted from firstDoorIndex, with the first door defaulting to
     * 1: door "12" with first "10" gives 12 - (10 - 1) = 3. Both must be integer text, or
     * Integer.valueOf throws NumberFormatException.
     */
    private static int calcRangeOffset(String doorIndex, String firstDoorIndex) {
        String firstDoorIndexcom = firstDoorIndex;
        int index;
        if (TextUtils.isEmpty(firstDoorIndexcom)) {
            firstDoorIndexcom = "1";
        }
        int value1 = Integer.valueOf(doorIndex).intValue();
        index = value1 - (Integer.valueOf(firstDoorIndexcom).intValue() - 1);
        return index;
    }

    /***转化
     * int转二进制16进制
     * @param allPos 	传入的是整个二进制的几位的值，如00001000,传入的值就是8，
     * 	                     如果返回图例是00100000，传入的值就是6
     * @return
     * 	  返回：转化成对应的 16进制数
     */
    private static int hexBitValue(int allPos) {
        // Converting to a hex string and parsing it back in base 16 returns the same value as 1 <<
        // (allPos - 1); for example, 6 gives 32.
        int paramArray = Integer.valueOf(Integer.toHexString(1 << (allPos - 1)), 16);
        return paramArray;
    }

    /**
     * Uses the same mask layout as buildShiftFrame and gives the same bytes for the same shift;
     * for example, offset 3 from calcRangeOffset sets element 7 to 4.
     */
    private static byte[] buildHexBitFrame(int shift) {
        byte[] paramArray = {(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
        //一次只能移动64门
        if (shift > 64) {
            return paramArray;
        }

        //求余数
        int f = shift % 8;

        if (f == 0) {
            //无余
            int intS = (shift / 8);
            paramArray[paramArray.length - intS] = (byte) hexBitValue(paramArray.length);
        } else if (f != 0) {
            //有余
            /***0-8，8-16，16-24，24-32，32-40，40-48，48-56，56-64
             *
             */
            int intS = (shift / 8);
            paramArray[paramArray.length - 1 - intS] = (byte) hexBitValue(f);
        }
        return paramArray;
    }

    /**
     * 1,转化成二进制的某位 的值
     * @param allPos   传入的是整个二进制的几位的值，如00001000,传入的值就是8，
     *                 如果返回图例是00100000，传入的值就是6
     * @return
     *         返回：该位对应的值
     */
    private static int bitValue(int allPos) {
        // For allPos 8 this is 128, which the callers' byte cast stores as 0x80 (-128).
        return 1 << (allPos - 1);
    }


}
