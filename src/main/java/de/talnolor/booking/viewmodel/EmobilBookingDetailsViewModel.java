/*
 * Drives the e-mobility booking detail screen by deriving display LiveData from the inherited
 * order and usage sources. The order feeds vehicle type, label, station text and icon. The usage
 * is first reduced to its Casix state, which feeds box text, box number, return places and,
 * together with vehicle type, box openability. handleEvent turns pedelec end-of-ride results into
 * messages on messageEvent, and endUsage sends END_USAGE with the selected return place.
 */
package de.talnolor.booking.viewmodel;

import android.app.Application;
import android.content.res.Resources;
import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.talnolor.booking.R;
import de.talnolor.booking.service.BookingService;
import de.talnolor.booking.service.BookingStateResponseProperties;
import de.talnolor.booking.service.CasixBookingStateProperties;
import de.talnolor.booking.service.CasixOfferProperties;
import de.talnolor.booking.service.EmobilOrderItemResponseDto;
import de.talnolor.booking.service.GenericOperationDto;
import de.talnolor.booking.service.OrderItemOfferDto;
import de.talnolor.booking.service.OrderItemResponseDto;
import ellazo.OrderResponseDto;
import de.talnolor.booking.service.ReturnPlaceOperationParameters;
import de.talnolor.booking.service.UsageDescriptorDto;
import de.talnolor.booking.service.UsageDto;
import de.talnolor.utils.livedata.Event;
import de.talnolor.utils.livedata.EventKt;
import de.talnolor.utils.livedata.LiveDataUtilsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

import haf.BookingOrder;
import booking.BookingStatusUpdate;
import booking.EmobilFormatter;
import booking.BookingFormatter;
import booking.PlaceLinkSpan;

public final class EmobilBookingDetailsViewModel extends BookingDetailsViewModel {
    /**
     * Derived from order through resolveVehicleType, which returns TYPE_UNKNOWN rather than null,
     * so every mapping from it receives an enum constant.
     */
    public final LiveData<VehicleType> vehicleType;
    public final LiveData<String> vehicleLabel;
    public final LiveData<String> stationText;
    public final LiveData<Boolean> hasStation;
    public final LiveData<String> boxText;
    public final LiveData<Boolean> hasBoxNumber;

    public final LiveData<Integer> boxNumber;
    public final LiveData<Boolean> boxOpenable;
    public final LiveData<Boolean> ecarReady;
    public final LiveData<Boolean> endedSuccessfully;
    public final LiveData<String> openLabel;
    public final LiveData<Event<Boolean>> endUsageResult;

    public final MutableLiveData<Event<CharSequence>> messageEvent;
    /**
     * Same object as messageEvent, exposed under the read-only LiveData type so observers cannot
     * post to it.
     */
    public final LiveData<Event<CharSequence>> messages;

    public final LiveData<List<Pair<String, String>>> returnPlaces;
    /**
     * Holds the chosen return place pair; endUsage sends its second element, or no parameters when
     * nothing is set.
     */
    public final MutableLiveData<Pair<String, String>> selectedReturnPlace;
    public final LiveData<Integer> vehicleIconRes;
    /**
     * Non-final and read inside every string-producing mapping at the time it runs, so replacing
     * it affects later emissions but not values already emitted.
     */
    public EmobilFormatter formatter;

    public EmobilBookingDetailsViewModel(Application application, BookingService service) {
        super(application, service);
        // Shared intermediate: the box and return-place values all map from this one Casix state
        // instead of each unwrapping usage; it is null whenever usage lacks Casix properties.
        LiveData<CasixBookingStateProperties> usageState = Transformations.map(usage, new CasixBookingStateMapper<UsageDto, CasixBookingStateProperties>());

        formatter = new EmobilFormatter(application);
        vehicleType = Transformations.map(order, input -> resolveVehicleType(input));
        vehicleIconRes = Transformations.map(vehicleType, new VehicleIconMapper<VehicleType, Integer>());
        // Example: a BIKE offer with vehicle code "42" formats the bike string with "42"; an
        // unknown type falls through to the type's string form rather than a localized label.
        vehicleLabel = Transformations.map(order, input -> {
            VehicleType type = resolveVehicleType(input);
            String vehicleCode = input == null ? null : input.getVehicleCode();
            switch (type) {
                case TYPE_PEDELEC:
                    return formatter.context.getString(R.string.haf_xbook_emobil_bike, vehicleCode);
                case TYPE_ECAR:
                    return formatter.context.getString(R.string.haf_xbook_emobil_car, vehicleCode);
                default:
                    return "" + type;
            }
        });
        // Reads the station name from the first order item's Casix offer; when any step is
        // missing, null is passed as the format argument instead of skipping the string.
        stationText = Transformations.map(order, input -> {
            OrderItemResponseDto item = null;
            OrderResponseDto orderResponse;
            List<OrderItemResponseDto> items;
            if (input != null
                    && (orderResponse = input.orderResponse) != null
                    && (items = orderResponse.getItems()) != null) {
                item = CollectionsKt.firstOrNull(items);
            }
            EmobilOrderItemResponseDto emobilItem = item instanceof EmobilOrderItemResponseDto ? (EmobilOrderItemResponseDto) item : null;
            CasixOfferProperties offerProperties = null;
            OrderItemOfferDto orderItemOfferDto = emobilItem == null ? null : emobilItem.offer;
            if (orderItemOfferDto != null) {
                // Unchecked cast: offer properties of any other type throw ClassCastException
                // here, as they also do in resolveVehicleType.
                offerProperties = (CasixOfferProperties) orderItemOfferDto.properties;
            }

            return formatter.context.getString(R.string.haf_xbook_emobil_station, offerProperties == null ? null : offerProperties.stationName);
        });
        hasStation = Transformations.map(order, new HasStationMapper<BookingOrder, Boolean>());
        boxText = Transformations.map(usageState, input -> formatter.context.getString(R.string.haf_xbook_emobil_box, input == null ? null : input.boxLabel));
        hasBoxNumber = Transformations.map(usageState, new HasBoxNumberMapper<CasixBookingStateProperties, Boolean>());
        boxNumber = Transformations.map(usageState, new BoxNumberMapper<CasixBookingStateProperties, Integer>());
        // Both inputs relate to vehicle type, so a pedelec never reports an openable box even with
        // a valid box number.
        boxOpenable = LiveDataUtilsKt.multiMapLiveData(boxNumber, vehicleType, BoxOpenableCombiner.INSTANCE);
        ecarReady = LiveDataUtilsKt.multiMapLiveData(enabledSource, vehicleType, EcarReadyCombiner.INSTANCE);
        // True only while enabledSource is TRUE and loadingSource is FALSE; a null in either keeps
        // it false.
        endedSuccessfully = LiveDataUtilsKt.multiMapLiveData(enabledSource, loadingSource, EndedSuccessfullyCombiner.INSTANCE);
        // Only the two known types get a label; TYPE_UNKNOWN yields null.
        openLabel = Transformations.map(vehicleType, input -> {
            switch (input) {
                case TYPE_PEDELEC:
                    return formatter.context.getString(R.string.haf_xbook_emobil_open_box);
                case TYPE_ECAR:
                    return formatter.context.getString(R.string.haf_xbook_emobil_open);
                default:
                    return null;
            }
        });
        endUsageResult = new MutableLiveData<>();

        messageEvent = new MutableLiveData<>();
        messages = messageEvent;

        returnPlaces = Transformations.map(usageState, new ReturnPlaceListMapper<CasixBookingStateProperties, List<Pair<String, String>>>());

        selectedReturnPlace = new MutableLiveData<>();
    }

    @Override
    public BookingFormatter getFormatter() {
        return formatter;
    }

    @Override
    public String getStatusText(BookingOrder bookingOrder) {
        int resId;
        switch (resolveVehicleType(bookingOrder)) {
            case TYPE_PEDELEC:
                resId = R.string.haf_xbook_emobil_price_pedelec;
                return formatter.context.getString(resId);
            case TYPE_ECAR:
                resId = R.string.haf_xbook_emobil_price_car;
                return formatter.context.getString(resId);

        }
        return "";
    }

    @Override
    public void handleEvent(BookingStatusUpdate bookingStatusUpdate) {
        // Reads current values only; a mapped value such as vehicleType stays null until it has
        // been observed, and then no message is built.
        VehicleType type = vehicleType.getValue();
        BookingOrder bookingOrder = order.getValue();
        CharSequence message = null;
        String vehicleCode = bookingOrder != null ? bookingOrder.getVehicleCode() : null;
        UsageDto usageDto = usage.getValue();
        UsageDescriptorDto descriptor;
        BookingStateResponseProperties properties;
        if (usageDto != null && (descriptor = usageDto.getDescriptor()) != null) {
            properties = descriptor.properties;
        } else {
            properties = null;
        }
        CasixBookingStateProperties stateProperties = properties instanceof CasixBookingStateProperties
                ? (CasixBookingStateProperties) properties : null;
        String vehicleName = stateProperties != null ? stateProperties.vehicleName : null;
        String orderId = orderIdSource.getValue();
        // Only a pedelec END_USAGE update produces text; any other action or vehicle type leaves
        // message null, which is still posted at the end.
        if (VehicleType.TYPE_PEDELEC == type && Intrinsics.areEqual(bookingStatusUpdate.action, "END_USAGE")) {
            if (bookingStatusUpdate.successful) {
                // Formatted with vehicle code and vehicle name, either of which may be null.
                message = formatter.context.getResources()
                        .getString(R.string.haf_xbook_emobil_pedelec_end_ride_pedelec_successful, vehicleCode, vehicleName);
            } else {
                Throwable error = bookingStatusUpdate.error;
                Throwable cause = error != null ? error.getCause() : null;
                // The error's cause is checked, not the error itself; an unwrapped
                // ServiceException or any other failure leaves message null.
                BookingService.ServiceException serviceException = cause instanceof BookingService.ServiceException
                        ? (BookingService.ServiceException) cause : null;
                if (serviceException != null && !bookingStatusUpdate.successful
                        && Intrinsics.areEqual(serviceException.errorCode, "FAILED_TO_CALL_XBOOK")
                        && Intrinsics.areEqual(serviceException.errorDetail, "LOCATION_NOT_ACCEPTABLE_FOR_BOOKEE")) {
                    // The holder starts as the plain string and is handed to the span before being
                    // replaced, so the span reaches the final spannable through the shared holder.
                    Ref.ObjectRef<CharSequence> text = new Ref.ObjectRef<>();
                    Resources resources = formatter.context.getResources();
                    int failedResId = R.string.haf_xbook_emobil_pedelec_end_ride_pedelec_failed;
                    text.element = resources.getString(failedResId);
                    if (orderId != null) {
                        // The inserted text becomes a clickable span within the message
                        SpannableString spannable = new SpannableString(formatter.context.getResources()
                                .getString(failedResId, orderId));
                        // Case-sensitive search from index 0, so the span covers the first
                        // occurrence of orderId; for example, an id "A7" found at index 12 spans
                        // 12 to 14.
                        int start = StringsKt.indexOf(spannable, orderId, 0, false);
                        spannable.setSpan(new PlaceLinkSpan(orderId, formatter, text, orderId), start, orderId.length() + start, 17);
                        text.element = spannable;
                    }
                    message = text.element;
                }
            }
        }
        EventKt.postEvent(messageEvent, message);
    }

    /**
     * Builds END_USAGE with return place parameters when a pair is selected and its second element
     * is non-null; otherwise the operation carries null parameters. The inherited launchOperation
     * carries out the request.
     */
    public final void endUsage() {
        Pair<String, String> pair = selectedReturnPlace.getValue();
        String returnPlaceId = pair == null ? null : pair.getSecond();

        GenericOperationDto operationDto = returnPlaceId != null ? new GenericOperationDto("END_USAGE", new ReturnPlaceOperationParameters(returnPlaceId)) : new GenericOperationDto("END_USAGE", null);
        launchOperation(operationDto);
    }


    /**
     * Uses only the first order item: "CAR" maps to TYPE_ECAR and "BIKE" to TYPE_PEDELEC. A null
     * order, empty item list, non-e-mobility item, missing offer or any other code gives
     * TYPE_UNKNOWN, and the literal-first equals keeps a null code from throwing.
     */
    public final VehicleType resolveVehicleType(BookingOrder bookingOrder) {
        OrderItemResponseDto item = null;
        OrderResponseDto orderResponse;
        List<OrderItemResponseDto> items;
        if (bookingOrder != null
                && (orderResponse = bookingOrder.orderResponse) != null
                && (items = orderResponse.getItems()) != null) {
            item = CollectionsKt.firstOrNull(items);
        }
        EmobilOrderItemResponseDto emobilItem = item instanceof EmobilOrderItemResponseDto ? (EmobilOrderItemResponseDto) item : null;
        CasixOfferProperties offerProperties = null;
        OrderItemOfferDto orderItemOfferDto = emobilItem == null ? null : emobilItem.offer;
        if (orderItemOfferDto != null) {
            offerProperties = (CasixOfferProperties) orderItemOfferDto.properties;
        }
        String vehicleType = offerProperties == null ? null : offerProperties.vehicleTypeCode;
        if ("CAR".equals(vehicleType)) return VehicleType.TYPE_ECAR;
        if ("BIKE".equals(vehicleType)) return VehicleType.TYPE_PEDELEC;
        return VehicleType.TYPE_UNKNOWN;
    }
}
