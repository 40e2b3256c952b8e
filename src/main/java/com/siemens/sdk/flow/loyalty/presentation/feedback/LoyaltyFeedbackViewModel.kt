/*
 * Drives a loyalty feedback screen by fetching voucher types from a remote API, picking the one
 * whose id matches the requested one, and publishing it once through a single-shot live event. It
 * also sorts rating questions into single-title, inline and multi kinds, and sends the user's
 * answers, reporting the outcome with toasts. Utils, API client and context are held in lateinit
 * fields that init fills, so init must run before getVoucher, getLabel, getCurrentVoucher or
 * sendFeedback, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackForm
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionOption
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.QuestionParamType
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.time.Instant
import java.util.Date

class LoyaltyFeedbackViewModel : ViewModel() {

    /**
     * Created lazily on first access; getCurrentVoucher writes to it and getVoucherTypeResult
     * hands it to observers.
     */
    private val _voucherTypeResult: SingleLiveEvent<LoyaltyVoucherType> by lazy {
        SingleLiveEvent<LoyaltyVoucherType>()
    }
    private lateinit var utils: Utils
    private lateinit var api: TrmApi
    private lateinit var ctx: Context
    /**
     * Filled as a side effect of getVoucherTypeId; stays null until an intent carrying the extra
     * has been read.
     */
    var voucherTypeId: Int? = null
    fun getVoucher(typeId: Int?): LoyaltyVoucher? {
        return utils.getLoyaltyVoucherByVoucherTypeId(typeId)
    }

/**
 * Returns null when the extra is absent; otherwise stores the value in voucherTypeId and returns
 * it. If the extra exists but is not an int, getIntExtra yields the default 0.
 */
fun getVoucherTypeId(intent: Intent): Int? {
    return if (intent.hasExtra("voucherTypeId")) {
        voucherTypeId = intent.getIntExtra("voucherTypeId", 0)
        intent.getIntExtra("voucherTypeId", 0)
    } else null
}
fun getVoucherTypeResult(): SingleLiveEvent<LoyaltyVoucherType> {
    return _voucherTypeResult
}

/**
 * Both context and activity are kept: the activity initialises the Utils singleton, and the
 * context builds the Retrofit client for the loyalty base URL and later shows toasts.
 */
fun init(context: Context, activity: Activity) {
    utils = Utils.getInstance().init(activity)
    api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    ctx = context
}
/**
 * The three rating predicates are mutually exclusive: single-title needs a label and no
 * sub-elements (null or empty), inline needs an empty label and at least one sub-element, multi
 * needs both a label and sub-elements. A RATING_GROUP with an empty label and no sub-elements
 * matches none of them.
 */
fun isSingleTitleRating(question: LoyaltyQuestionItem): Boolean =
    question.type == QuestionParamType.RATING_GROUP &&
            question.label.isNotEmpty() && question.subElements.isNullOrEmpty()
fun isInlineRating(question: LoyaltyQuestionItem): Boolean =
    question.type == QuestionParamType.RATING_GROUP &&
            question.label.isEmpty() && question.subElements?.isNotEmpty() == true
/**
 * Overwrites the given object's feedbackForm with a fixed seven-question form serialized to JSON
 * and returns the same object. It covers each question kind: id 4 (label, no options) is
 * single-title, id 5 (empty label, one option) is inline, id 6 (label, three options) is multi.
 */
private fun addMockedFeedbackData(voucherType: LoyaltyVoucherType): LoyaltyVoucherType {
    voucherType.feedbackForm = Gson().toJson(LoyaltyFeedbackForm(
        1,
        listOf(
            // ------ SIMPLE QUESTIONS ------
            LoyaltyQuestionItem(
                0,
                QuestionParamType.STRING,
                "This is the tooltip 1",
                "string_question",
                "Question 1",
                true,
            ),
            LoyaltyQuestionItem(
                1,
                QuestionParamType.BOOLEAN,
                null,
                "boolean_question",
                "Question 2",
                true,
            ),
            LoyaltyQuestionItem(
                2,
                QuestionParamType.RADIO_GROUP,
                "",
                "radio_group_question",
                "Question 3",
                true,
                listOf(
                    LoyaltyQuestionOption("A", 1),
                    LoyaltyQuestionOption("B", 2),
                    LoyaltyQuestionOption("C", 3),
                ),
            ),
            LoyaltyQuestionItem(
                3,
                QuestionParamType.BOOLEAN_GROUP,
                "This is the tooltip 4",
                "boolean_group_question",
                "Question 4",
                true,
                listOf(
                    LoyaltyQuestionOption("D", 1),
                    LoyaltyQuestionOption("E", 2),
                    LoyaltyQuestionOption("F", 3),
                ),
            ),
            // ------ SINGLE AND INLINE RATING QUESTIONS ------
            LoyaltyQuestionItem(
                4,
                QuestionParamType.RATING_GROUP,
                null,
                "single_rating_question",
                "Question 5",
                true,
            ),
            LoyaltyQuestionItem(
                5,
                QuestionParamType.RATING_GROUP,
                null,
                "single_inline_rating_question",
                "",
                true,
                listOf(LoyaltyQuestionOption("X", 1)),
            ),
            // ------ MULTI RATING QUESTION ------
            LoyaltyQuestionItem(
                6,
                QuestionParamType.RATING_GROUP,
                null,
                "multi_rating_question",
                "Question 7",
                true,
                listOf(
                    LoyaltyQuestionOption("X", 1),
                    LoyaltyQuestionOption("Y", 2),
                    LoyaltyQuestionOption("Z", 3),
                ),
            )
        )
    ))

    return voucherType
}
fun isMultiRating(question: LoyaltyQuestionItem): Boolean =
    question.type == QuestionParamType.RATING_GROUP &&
            question.label.isNotEmpty() && question.subElements?.isNotEmpty() == true
fun getLabel(data: String): String {
    return utils.getLabel(data)
}

/**
 * The coroutine only enqueues the call, and enqueue returns at once, so the returned Job completes
 * before any response arrives. Results come through the callbacks, which Retrofit delivers on the
 * Android main thread, where setting value is allowed.
 */
fun getCurrentVoucher(voucherTypeId: Int): Job {
    return viewModelScope.launch {
        api.loyaltyVoucherTypes.enqueue(object : Callback<List<LoyaltyVoucherType>> {
            override fun onResponse(
                call: Call<List<LoyaltyVoucherType>>,
                response: Response<List<LoyaltyVoucherType>>,
            ) {
                // A null body, for example on an error status, posts nothing to observers.
                response.body()?.let {
                    // The whole list is handed to utils before filtering, not just the matching
                    // entry.
                    utils.setLoyaltyVoucherType(it)
                    // If no type has the requested id, null is posted.
                    val currentVoucherType = it.firstOrNull { vt -> vt.id == voucherTypeId }
                    _voucherTypeResult.value = currentVoucherType
                }
            }

            // Logged, and null is posted so observers of the voucher type result are not left waiting.
            override fun onFailure(call: Call<List<LoyaltyVoucherType>>, t: Throwable) {
                Log.e("LoyaltyVouchersViewModel", t.message.toString())
                _voucherTypeResult.value = null
            }
        })
    }
}


/**
 * Always returns true as soon as the request is queued; the real outcome is only shown later by
 * the toasts in the callback.
 */
fun sendFeedback(answers: List<LoyaltyAnswer>): Boolean {


    val stringAnswers = Gson().toJson(answers)
    api.setMyVoucherFeedback(answers)
        .enqueue(object : Callback<LoyaltyVoucher> {
            // Any HTTP response, including error codes, lands here; only a successful one shows the success toast.
            override fun onResponse(
                call: Call<LoyaltyVoucher>,
                response: Response<LoyaltyVoucher>,
            ) {
                if (response.isSuccessful) {
                    Toast.makeText(ctx, "Sending answers worked!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(ctx, "Sending answers failed, please try again!", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            // Network or conversion failures show the same message as an unsuccessful HTTP status.
            override fun onFailure(call: Call<LoyaltyVoucher>, t: Throwable) {
                Toast.makeText(ctx, "Sending answers failed, please try again!", Toast.LENGTH_SHORT)
                    .show()
            }
        })

    val feedbackResponse = LoyaltyFeedbackResponse(
        "1",
        Date.from(Instant.now()),
        answers,
    )
    val answerJson = Gson().toJson(feedbackResponse)
    return true
}
}
