/*
 * Validates and unpacks subscription service responses. Most parsers first run checkResultNotEmpty
 * and checkNoServiceErrors, then inspect the first frame's result type. Non-OK subscription result
 * codes become ServiceException through throwForError; success yields an id, a flag or a converted
 * PushChannel. Other helpers map notification settings and weekday flag strings. Two parsers catch
 * Throwable and rethrow it through sneakyThrow, so a checked ServiceException escapes without a
 * throws clause.
 */
package ellazo;

import android.util.Log;
import de.talnolor.data.PushAbo;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.model.HCISubscrError;
import de.talnolor.hci.model.HCISubscrType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ResultUtils {

    /**
     * Gate for parsers that later read frames.get(0): a null response or zero frames throws code
     * -2.
     */
    public static void checkResultNotEmpty(ServerResponse response) throws ServiceException {
        if (response == null || response.frames.size() == 0) {
            throw new ServiceException(-2, "Empty result");
        }
    }

    public static void checkNoServiceErrors(ServerResponse response) throws ServiceException {
        // Every frame must report OK, and the first that does not throws code -2; an empty frame
        // list passes. Callers run checkResultNotEmpty first because a null response fails on the
        // field access here.
        for (ServiceResultFrame frame : response.frames) {
            HCIServiceError statusCode = frame.getErr();
            HCIServiceError okStatusCode = HCIServiceError.OK;

            if (statusCode != okStatusCode) {
                throw new ServiceException(-2, "Service error");
            }
        }
    }

    /**
     * Always throws. NO_SUCH_CHANNEL maps to -10 and NO_SUCH_USER to -9, each with a fixed
     * message; any other error keeps -2 and the caller's defaultMessage.
     */
    public static void throwForError(HCISubscrResultStatus status, String defaultMessage) throws ServiceException {
        HCISubscrError errorCode = status.getExternalError();
        String message = defaultMessage;
        int code = -2;

        if (errorCode == HCISubscrError.NO_SUCH_CHANNEL) {
            code = -10;
            message = "No such channel";
        } else if (errorCode == HCISubscrError.NO_SUCH_USER) {
            code = -9;
            message = "No such user";
        }

        throw new ServiceException(code, message);
    }

    /** Logs each frame's method and service error. */
    public static void logResponse(ServerResponse response) {
        // The error text is appended in parentheses only when non-null, for example "meth: ERR
        // (text)".
        for (ServiceResultFrame frame : response.frames) {
            Log.d("SubscrRequest", frame.getMeth() + ": " + frame.getErr() + (frame.getErrTxt() != null ? " (" + frame.getErrTxt() + ")" : ""));
        }
    }

    /**
     * Each subscription type becomes the ItemCategory constant with the same name, and valueOf
     * throws IllegalArgumentException when no such constant exists. Each option becomes a
     * TypedValue2 holding its mapped type code and raw value.
     */
    public static PushChannel convertNotificationConfig(HciSubscriptionChannel channel) {
        String channelId = channel.getChannelId();
        String name = channel.getName();
        String address = channel.getAddress();
        boolean active = channel.getActive();
        int enumCode = ChannelTypeCodes.toCode(channel.getType().name());

        ArrayList n = new ArrayList();
        for (HCISubscrType type : channel.getSubscrTypes()) {
            ContentItem.ItemCategory extraCategory = ContentItem.ItemCategory.valueOf(type.name());
            n.add(extraCategory);
        }
        String language = channel.getLanguage();

        ArrayList extraOption = new ArrayList();
        for (ChannelOption channelOption : channel.getOptions()) {
            int enumCode2 = ChannelOptionType.constantValue(channelOption.getType().name());
            String value = channelOption.getValue();
            extraOption.add(new ContentItem.TypedValue2(enumCode2, value));
        }
        return new PushChannel(channelId, name, address, active, enumCode, n, language, extraOption);
    }

    /**
     * Accepts only a single-frame response whose result is a create or update result with an OK
     * service error. A non-OK result code throws through throwForError with the internal error
     * text as message. Any other shape throws -2 "missing result".
     */
    public static String extractStringResult(ServerResponse response) {
        try {
            HCIServiceError okStatusCode;
            if (response != null) {
                List<? extends ServiceResultFrame> frames = response.frames;

                if (frames.size() == 1) {
                    HciResultBase result = frames.get(0).getRes();
                    if (result instanceof SubscrCreateResult || result instanceof HciServiceResultSubscrUpdate) {
                        okStatusCode = HCIServiceError.OK;
                        if (frames.get(0).getErr() == okStatusCode) {
                            if (result instanceof HciServiceResultSubscrUpdate) {
                                HCISubscrResultStatus result2 = ((HciServiceResultSubscrUpdate) result).getResult();
                                SubscrResultCode resultCode = result2.getResultCode();
                                SubscrResultCode okResultCode = SubscrResultCode.OK;

                                if (resultCode != okResultCode) {
                                    throwForError(result2, result2.getInternalError());
                                }

                                // Concatenating with an empty string turns the subscription id
                                // into its string form.
                                return "" + ((HciServiceResultSubscrUpdate) result).getSubscrId();
                            } else {
                                HCISubscrResultStatus result3 = ((SubscrCreateResult) result).getResult();
                                SubscrResultCode resultCode2 = result3.getResultCode();
                                SubscrResultCode okResultCode2 = SubscrResultCode.OK;

                                if (resultCode2 != okResultCode2) {
                                    throwForError(result3, result3.getInternalError());
                                }

                                return "" + ((SubscrCreateResult) result).getSubscrId();
                            }
                        }
                    }
                }
            }
            throw new ServiceException(-2, "missing result");
        } catch (Throwable e) {
            // Catching Throwable covers ServiceException and runtime errors alike; sneakyThrow
            // rethrows the same object, so the method needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Only the first frame's result is examined. A result that is neither a channel create nor a
     * channel update leaves channel null and ends in "Invalid result".
     */
    public static PushChannel parseSubscription(ServerResponse response) throws ServiceException {
        HciSubscriptionChannel channel = null;
        checkResultNotEmpty(response);
        checkNoServiceErrors(response);

        HciResultBase result = response.frames.get(0).getRes();
        if (result instanceof SubscrChannelCreateResult) {
            SubscrChannelCreateResult subscrChannelCreateResult = (SubscrChannelCreateResult) result;
            if (subscrChannelCreateResult.getResult().getResultCode() != SubscrResultCode.OK) {
                throw new ServiceException(-2, "Result error");
            }

            channel = subscrChannelCreateResult.getChannel();
        } else if (result instanceof ChannelUpdateResult) {
            ChannelUpdateResult channelUpdateResult = (ChannelUpdateResult) result;
            if (channelUpdateResult.getResult().getResultCode() != SubscrResultCode.OK) {
                throw new ServiceException(-2, "Result error");
            }

            channel = channelUpdateResult.getChannel();
        }

        if (channel == null) {
            throw new ServiceException(-2, "Invalid result");
        }

        return convertNotificationConfig(channel);
    }

    /**
     * A non-OK delete result code returns false instead of throwing; only a wrong result type
     * throws.
     */
    public static boolean extractBooleanResult(ServerResponse response) throws ServiceException {
        checkResultNotEmpty(response);
        checkNoServiceErrors(response);
        HciResultBase result = response.frames.get(0).getRes();
        if (!(result instanceof SubscrChannelDeleteResult)) {
            throw new ServiceException(-2, "Invalid result");
        }

        return ((SubscrChannelDeleteResult) result).getResult().getResultCode() == SubscrResultCode.OK;
    }

    /**
     * Fills defaults when the server omits a value: lead time 20, initial delay 5, and -1 for
     * departure without real-time data.
     */
    public static void applyNotifySettings(PushAbo abo, HCISubscrHysteresisCon rules) {
        Integer arrTime = rules.getNotificationStart();
        abo.setNotifyLeadTime(arrTime != null ? arrTime : 20);

        Integer departTime = rules.getMinDeviationInterval();
        abo.setNotifyInitialDelay(departTime != null ? departTime : 5);

        Integer departDelayNoRT = rules.getNotifyDepartureWithoutRT();
        abo.setNotifyDepartureWithoutRTMin(departDelayNoRT != null ? departDelayNoRT : -1);
    }

    /**
     * Joins enum names with commas and no trailing comma, for example [A, B] gives "A,B"; an empty
     * list gives "".
     */
    public static String joinEnumNames(List enums) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Enum<?> enumVal : (List<Enum<?>>) enums) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(enumVal.name());
            } else {
                stringBuilder.append(",");
                stringBuilder.append(enumVal.name());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Works like extractStringResult but for delete results: it returns null instead of throwing
     * and does not check the subscription result code.
     */
    public static String extractStringResultOrNull(ServerResponse response) {
        if (response != null) {
            List<? extends ServiceResultFrame> frames = response.frames;
            if (frames.size() == 1) {
                HciResultBase result = frames.get(0).getRes();
                if (result instanceof SubscrDeleteResult && frames.get(0).getErr() == HCIServiceError.OK) {
                    return "" + ((SubscrDeleteResult) result).getSubscrId();
                }
            }
        }
        return null;
    }

    public static boolean[] parseWeekdayFlags(HciSubscrDays days) {
        int counter[] = new int[7];
        // Calendar numbers Sunday 1 through Saturday 7, so modulo 7 gives Saturday 0, Sunday 1 and
        // so on up to Friday 6; result uses that same indexing.
        int startWeekday = ConfigUtils.parseDate(days.getBeginDate()).getField(Calendar.DAY_OF_WEEK) % 7;

        String flagString = days.getSelectedDays();
        // A null selected-days string gives length 0, so every weekday comes out false.
        int len = flagString != null ? flagString.length() : 0;

        // Character i falls on weekday (i + startWeekday) % 7, and each '1' is counted per
        // weekday. For example, with start 1 the string "10000001" hits index 1 at i = 0 and i =
        // 7, giving a count of 2.
        for (int i = 0; i < len; ++i) {
            int index = (i + startWeekday) % 7;

            if (flagString.charAt(i) == '1') {
                ++counter[index];
            }
        }

        boolean result[] = new boolean[7];

        // A weekday is flagged only when its count is above 1.
        for (int i = 0; i < 7; ++i) {
            boolean flag = false;
            if (counter[i] > 1) {
                flag = true;
            }
            result[i] = flag;
        }

        return result;
    }

    /**
     * Character i sets day i; null gives all false. The input must be at most 7 characters long,
     * or indexing past result throws ArrayIndexOutOfBoundsException.
     */
    public static boolean[] parseDayBits(String bitFlags) {
        boolean result[] = new boolean[7];
        if (bitFlags == null)
            return result;
        for (int i = 0; i < bitFlags.length(); i++) {
            result[i] = bitFlags.charAt(i) == '1';
        }
        return result;
    }

    /**
     * A user create result returns its user id; otherwise the result must be a user update. A
     * non-OK code in either case goes through throwForError with "Result error".
     */
    public static String extractStringDataResult(ServerResponse response) {
        try {
            checkResultNotEmpty(response);
            checkNoServiceErrors(response);
            HciResultBase result = response.frames.get(0).getRes();
            if (result instanceof HCIServiceResult_SubscrUserCreate) {
                HCIServiceResult_SubscrUserCreate userCreateResult = (HCIServiceResult_SubscrUserCreate) result;
                HCISubscrResultStatus status = userCreateResult.getResult();
                SubscrResultCode statusCode = status.getResultCode();
                SubscrResultCode okStatusCode = SubscrResultCode.OK;

                if (statusCode != okStatusCode) {
                    String defaultMessage = "Result error";
                    throwForError(status, defaultMessage);
                }

                return userCreateResult.getUserId();
            }

            if (!(result instanceof SubscrUserUpdateResult)) {
                throw new ServiceException(-2, "Invalid result");
            }

            SubscrUserUpdateResult userUpdateResult = (SubscrUserUpdateResult) result;
            HCISubscrResultStatus status2 = userUpdateResult.getResult();
            SubscrResultCode statusCode2 = status2.getResultCode();
            SubscrResultCode okStatusCode2 = SubscrResultCode.OK;

            if (statusCode2 != okStatusCode2) {
                String defaultMessage2 = "Result error";
                throwForError(status2, defaultMessage2);
            }

            return userUpdateResult.getUserId();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // propagates. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
