package com.siemens.sdk.flow.loyalty.presentation.feedback

import ellazo.TakeMeSearchClickListener
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyFeedbackBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyBooleanAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyBooleanGroupAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackForm
import com.siemens.sdk.flow.loyalty.data.LoyaltyIntAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem
import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionOption
import com.siemens.sdk.flow.loyalty.data.LoyaltyRatingAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyStringAnswer
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.QuestionParamType

import com.google.gson.Gson

/**
 * Shows/Loads the available feedback questions and sends the answers in the feedback form to backend
 *
 */
class LoyaltyFeedbackFragment : Fragment() {

  private lateinit var glide: RequestManager
  private lateinit var feedbackCv: CardView
  private lateinit var feedbackSendButton: Button
  private lateinit var circularProgressBar: CircularProgressIndicator
  private lateinit var sponsorImage: ImageView
  private lateinit var feedbackQuestionsLayout: LinearLayout
  private val viewModel: LoyaltyFeedbackViewModel by viewModels()
  private val feedbackAnswers: MutableList<LoyaltyAnswer> = mutableListOf()
  private val feedbackQuestions: MutableMap<LoyaltyQuestionItem, TextView> = mutableMapOf()
  private var voucherId: Int = 0

  /**
   * Function invoked upon creation of the fragment and calls the [LoyaltyFeedbackViewModel.init] function to init the ViewModel.
   * It also reads the voucher id from the activity's intent.
   *
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.init(requireContext(), requireActivity())
    glide = Glide.with(this.requireContext())
    // A missing "voucherId" extra leaves voucherId at 0, and every answer is then sent with
    // voucher reference 0.
    activity?.intent?.let {
      // The value read here is discarded. The voucher type id is read again from the intent in
      // onResume.
      requireActivity().intent.getIntExtra("voucherTypeId", 0)
      voucherId = requireActivity().intent.getIntExtra("voucherId", 0)
    }
  }

  /**
   * Function invoked upon inflation of the screen. Binds the [feedbackCv], [feedbackSendButton],
   *  [circularProgressBar], [sponsorImage] and [feedbackQuestionsLayout].
   * Invokes the [showLoading] function in order to show the "Loading..." widget
   *
   * @param inflater inflates the layout included in the fragment
   * @param container will be the parent view that feedback fragment UI will be attached to
   * @param savedInstanceState to be reused on a fragment re-creation
   *
   */
  @Suppress("UseRequireInsteadOfGet")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val v = FragmentLoyaltyFeedbackBinding.inflate(inflater, container, false)
    feedbackCv = v.loyaltyFeedbackCard
    feedbackSendButton = v.loyaltyFeedbackSendButton
    circularProgressBar = v.loyaltyFeedbackCp
    sponsorImage = v.loyaltySponsorImage
    feedbackQuestionsLayout = v.loyaltyFeedbackQuestionsLl
    // The send button and card stay hidden until a voucher type has been parsed and its questions
    // built.
    showLoading()
    return v.getRoot()
  }

  /**
   * Observes result of the voucher type from [voucherTypeResult]. If success, it parses the [feedbackForm]
   * of as [LoyaltyFeedbackForm] by using the [Gson] and adds the input views of its questions.
   *
   * It also invokes the [viewModel] getCurrentVoucher if the intent holds a non-zero voucher type id.
   *
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observer is registered once per view, with the view as owner.
    viewModel.getVoucherTypeResult().observe(viewLifecycleOwner, Observer { voucherType ->
      voucherType?.let {
        try {
          val feedbackForm: LoyaltyFeedbackForm =
            Gson().fromJson(voucherType.feedbackForm, LoyaltyFeedbackForm::class.java)
          // Questions are shown in the order given by the comparator, not the order they appear in
          // the form JSON.
          feedbackForm.questions.sortedWith(LoyaltyQuestionIndexComparator<LoyaltyQuestionItem>())
            .forEach { feedbackItem ->
              when (feedbackItem.type) {
                QuestionParamType.STRING -> {
                  addStringInputView(feedbackItem)
                }

                QuestionParamType.BOOLEAN -> {
                  addBooleanInputView(feedbackItem)
                }

                QuestionParamType.RADIO_GROUP -> {
                  addRadioGroupInputView(feedbackItem)
                }

                QuestionParamType.BOOLEAN_GROUP -> {
                  addBooleanGroupInputView(feedbackItem)
                }

                QuestionParamType.RATING_GROUP -> {
                  addRatingInputView(feedbackItem)
                }

                else -> {}
              }
            }
          // The send button, images and content are set up only after every question view exists,
          // so the form appears complete.
          configureSendButton()
          loadImages(voucherType)
          hideLoading()
        } catch (exception: Exception) {
          Log.e("LoyaltyFeedbackFragment", "Something went wrong when receiving feedback form.")
          requireActivity().finish()
        }
      }
    })
  }

  override fun onResume() {
    super.onResume()
    // A voucher type id of 0, or a null id, loads nothing, so loading stays visible.
    viewModel.getVoucherTypeId(requireActivity().intent)?.let { trId ->
      if (trId != 0 && viewModel.getVoucherTypeResult().value == null) {
        viewModel.getCurrentVoucher(trId)
      }
    }
  }

  private fun showLoading() {
    circularProgressBar.visibility = View.VISIBLE
    feedbackSendButton.visibility = View.GONE
    feedbackCv.visibility = View.GONE
  }

  private fun hideLoading() {
    circularProgressBar.visibility = View.GONE
    feedbackSendButton.visibility = View.VISIBLE
    feedbackCv.visibility = View.VISIBLE
  }

  private fun loadImages(voucherType: LoyaltyVoucherType) {
    val currentSponsor = voucherType.sponsorRef
    // A null or blank logo reference hides the sponsor image instead of loading it.
    val omitLogoRef = currentSponsor.logoRef.isNullOrBlank()
    if (!omitLogoRef) {
      sponsorImage.visibility = View.VISIBLE
      // Logos ending in ".gif" are decoded as animated GIFs. Anything else loads as a plain
      // drawable.
      val requestBuilder: RequestBuilder<out Drawable> = if (currentSponsor.logoRef.endsWith(".gif")) {
        glide.asGif().load(currentSponsor.logoRef).apply(
          RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.icon_loading)
            .signature(ObjectKey(currentSponsor.logoRef))
            .centerCrop()
        )
      } else {
        glide.load(currentSponsor.logoRef).apply(
          RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.icon_loading)
            .signature(ObjectKey(currentSponsor.logoRef))
            .centerCrop()
        )
      }
      requestBuilder.into(sponsorImage)
    } else {
      sponsorImage.visibility = View.GONE
    }
  }

  /**
   * Adds and styles the question labels and tooltips
   *
   * @param item feedback question
   */
  private fun addQuestionLabelView(item: LoyaltyQuestionItem) {
    val questionLabel = TextView(requireContext()).apply {
      text = item.label
      layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1f)
      setTextSize(
          TypedValue.COMPLEX_UNIT_PX,
          requireContext().resources.getDimension(R.dimen.trm_text_size_medium)
      )
      setTypeface(null, Typeface.BOLD)
      setTextColor(
        requireContext().resources.getColor(
          R.color.colorPrimaryDark,
          requireContext().theme
        )
      )
    }
    val holder = LinearLayout(requireContext()).apply {
      orientation = LinearLayout.HORIZONTAL
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      ).apply {
        // Margins are in raw pixels, not dp, so the spacing differs with screen density.
        setMargins(0, 55, 0, 25)
      }
    }

    if (!item.tooltip.isNullOrEmpty()) {
      val icon = ImageView(requireContext()).apply {
        setImageDrawable(requireContext().getDrawable(R.drawable.baseline_info_24))
        imageTintList = requireContext().getColorStateList(android.R.color.darker_gray)
        tooltipText = item.tooltip
        // A plain tap triggers a long click, so the tooltip text shows on tap as well as on long
        // press.
        setOnClickListener {
          it.performLongClick()
        }
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
          setMargins(0, 0, 15, 0)
        }
      }
      holder.addView(icon)
    }
    holder.addView(questionLabel)
    // The label is stored so the send check can recolour it. A question whose label is added twice
    // keeps only the latest TextView.
    feedbackQuestions[item] = questionLabel
    feedbackQuestionsLayout.addView(holder)
  }

  /**
   * Adds the input view related to questions type boolean (true/false) and applies an anonymous function on its behavior of [setOnCheckedChangeListener]
   *
   * @param item feedback question
   */
  private fun addBooleanInputView(item: LoyaltyQuestionItem) {
    addQuestionLabelView(item)
    // Every question gets its answer entry up front with an empty or null value. The listeners
    // only find and update it by parameterName, so an untouched question is still sent with its
    // initial value.
    feedbackAnswers.add(LoyaltyBooleanAnswer(item.parameterName, item.index, voucherId, value = null))
    val booleanCheckBox = CheckBox(requireContext())
    booleanCheckBox.setOnCheckedChangeListener { _, isChecked ->
      val answer =
        feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == item.parameterName }
      (answer as LoyaltyBooleanAnswer).value = isChecked
      // voucherRef and idx are rewritten on every change. This keeps them in step with voucherId
      // as it is at the moment of input, rather than at creation.
      answer.voucherRef = voucherId
      answer.idx = item.index
    }
    feedbackQuestionsLayout.addView(booleanCheckBox)
  }

  /**
   * Adds the input view related to questions type boolean_group and applies an anonymous function on its behavior of [setOnCheckedChangeListener]
   * The function calls static function [onBooleanGroupChecked] which retrieves and parse the [LoyaltyAnswer] value
   * resetting the values in boolean list [feedbackAnswers] values control field
   *
   * @param item feedback question
   */

  private fun addBooleanGroupInputView(item: LoyaltyQuestionItem) {
    addQuestionLabelView(item)
    feedbackAnswers.add(
      LoyaltyBooleanGroupAnswer(
        item.parameterName,
        item.index,
        voucherId,
        value = mutableListOf()
      )
    )
    val controlFields: MutableMap<CheckBox, Boolean> = mutableMapOf()
    // Each option is first marked unchecked, so the map holds one entry per option before any
    // click. If subElements is null, no checkboxes are added and the answer keeps its empty list.
    item.subElements?.forEachIndexed { index, entry ->
      val qOption = (entry as LoyaltyQuestionOption)
      val booleanCheckBox = CheckBox(requireContext())
      booleanCheckBox.id = index
      booleanCheckBox.text = qOption.label
      controlFields[booleanCheckBox] = false
      booleanCheckBox.setOnCheckedChangeListener { button, isChecked ->
        onBooleanGroupChecked(
          controlFields,
          this@LoyaltyFeedbackFragment,
          booleanCheckBox,
          item,
          button,
          isChecked
        )
      }
      feedbackQuestionsLayout.addView(booleanCheckBox)
    }
  }

  /**
   * The following function is for calling as higher order function (anonymous function) in the
   * [setOnCheckedChangeListener] behavior of [addBooleanGroupInputView]
   *
   * @param controlFields the checkboxes of the group with their checked state
   * @param fragment the fragment holding the answers
   * @param checkBox the checkbox whose state changed
   * @param questionItem feedback question
   * @param button  checkbox
   * @param isChecked  true or false
   */
  companion object {
    @JvmStatic
    fun onSendButtonClick(fragment: LoyaltyFeedbackFragment, v: View) = fragment.sendAnswers()

    @JvmStatic
    fun onBooleanGroupChecked(
      controlFields: MutableMap<CheckBox, Boolean>,
      fragment: LoyaltyFeedbackFragment,
      checkBox: CheckBox,
      questionItem: LoyaltyQuestionItem,
      button: CompoundButton,
      isChecked: Boolean
    ) {
      // Only the entry whose checkbox id matches is updated. Ids are the option indices set in
      // addBooleanGroupInputView, and ids repeat across different groups, but each listener only
      // sees its own group's map.
      controlFields.map { controlField ->
        if (controlField.key.id == checkBox.id) {
          controlFields[controlField.key] = isChecked
        }
      }
      val answer =
        fragment.feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == questionItem.parameterName }
      (answer as LoyaltyBooleanGroupAnswer).value = controlFields.values.toMutableList()
      answer.voucherRef = fragment.voucherId
      answer.idx = questionItem.index
    }
  }

  /**
   * Adds the input view related to questions type RATING_GROUP and applies an anonymous function on its behavior of [setOnRatingBarChangeListener]
   * The listeners store the ratings in the [LoyaltyRatingAnswer] of the question, keyed by the index of the rated option
   *
   * @param item feedback question
   */
  @SuppressLint("SetTextI18n")
  private fun addRatingInputView(item: LoyaltyQuestionItem) {
    // This map is shared by the answer and the inline listeners, so each inline rating writes into
    // the same map the answer already holds.
    val ratingGroupItems: MutableMap<Int, Int> = mutableMapOf()
    feedbackAnswers.add(LoyaltyRatingAnswer(item.parameterName, item.index, voucherId, ratingGroupItems))
    addQuestionLabelView(item)
    val isSingleTitleRating = viewModel.isSingleTitleRating(item)
    when {
      isSingleTitleRating -> {
        val singleRatingGroupItem = RatingBar(requireContext()).apply {
          numStars = 5
          setOnRatingBarChangeListener { _, rating, _ ->
            val answer =
              feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == item.parameterName }
            val ratingItem = rating.toInt()
            (answer as LoyaltyRatingAnswer).value = mutableMapOf(0 to ratingItem)
            answer.voucherRef = voucherId
            answer.idx = item.index
          }
        }
        val ratingContainer = LinearLayout(requireContext())
        ratingContainer.addView(singleRatingGroupItem)
        feedbackQuestionsLayout.addView(ratingContainer)
      }
      viewModel.isInlineRating(item) -> {
        val ratingContainer = LinearLayout(requireContext())
        ratingContainer.orientation = LinearLayout.VERTICAL
        item.subElements?.forEachIndexed { index, entry ->
          val questionLabel = createInlineLabelView((entry as LoyaltyQuestionOption).label)
          val itemContainer = TableLayout.LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            1.0f
          )
          questionLabel.layoutParams = itemContainer
          questionLabel.ellipsize = TextUtils.TruncateAt.END
          questionLabel.maxLines = 3
          val ratingGroupItem = RatingBar(requireContext()).apply {
            numStars = 5
            setOnRatingBarChangeListener { _, rating, _ ->
              val answer =
                feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == item.parameterName }
              val ratingItem = rating.toInt()
              // Key is the option index, value the whole number of stars. For example, rating the
              // third option with 4 stars gives {2=4}.
              ratingGroupItems[index] = ratingItem
              (answer as LoyaltyRatingAnswer).value = ratingGroupItems
              answer.voucherRef = voucherId
              answer.idx = item.index
            }
          }
          val rowContainer = LinearLayout(requireContext())
          rowContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
          rowContainer.orientation = LinearLayout.HORIZONTAL
          rowContainer.addView(questionLabel)
          rowContainer.addView(ratingGroupItem)
          ratingContainer.addView(rowContainer)
        }
        feedbackQuestionsLayout.addView(ratingContainer)
      }
      viewModel.isMultiRating(item) -> {
        val ratingContainer = LinearLayout(requireContext())
        ratingContainer.orientation = LinearLayout.VERTICAL
        item.subElements?.forEachIndexed { index, entry ->
          val questionLabel = createInlineLabelView((entry as LoyaltyQuestionOption).label)
          val itemContainer = TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT, 1.0f)
          questionLabel.layoutParams = itemContainer
          questionLabel.ellipsize = TextUtils.TruncateAt.END
          questionLabel.maxLines = 3
          val ratingGroupItem = RatingBar(requireContext()).apply {
            numStars = 5
            setOnRatingBarChangeListener { _, rating, _ ->
              val answer =
                feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == item.parameterName }
              (answer as LoyaltyRatingAnswer)
                .value?.put(index, rating.toInt())
              answer.voucherRef = voucherId
              answer.idx = item.index
            }
          }
          val rowContainer = LinearLayout(requireContext())
          rowContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          )
          rowContainer.orientation = LinearLayout.HORIZONTAL
          rowContainer.addView(questionLabel)
          rowContainer.addView(ratingGroupItem)
          ratingContainer.addView(rowContainer)
        }
        feedbackQuestionsLayout.addView(ratingContainer)
      }
      else -> return
    }
  }

  /**
   * Adds the input view related to questions type Radio Group and applies an anonymous function on its behavior of [setOnCheckedChangeListener]
   * The function calls [onRadioGroupChecked] which retrieves and parse the [LoyaltyAnswer] value resetting the values in [LoyaltyIntAnswer]
   * values control field
   *
   * @param item feedback question
   */
  private fun addRadioGroupInputView(item: LoyaltyQuestionItem) {
    addQuestionLabelView(item)
    feedbackAnswers.add(LoyaltyIntAnswer(item.parameterName, item.index, voucherId, value = null))
    val radioGroup = RadioGroup(requireContext())
    item.subElements?.forEachIndexed { index, entry ->
      val qOption = (entry as LoyaltyQuestionOption)
      val radioButton = RadioButton(requireContext())
      // The id is the option index and is relied on by onRadioGroupChecked to look up the option.
      radioButton.id = index
      radioButton.text = qOption.label
      radioGroup.addView(radioButton)
    }
    radioGroup.setOnCheckedChangeListener { group, checkedId ->
      onRadioGroupChecked(item, this@LoyaltyFeedbackFragment, group, checkedId)
    }
    feedbackQuestionsLayout.addView(radioGroup)
  }

  /**
   * The following function is for calling as higher order function (anonymous function) in the
   * [setOnCheckedChangeListener] behavior of [addRadioGroupInputView]
   *
   * @param questionItem feedback question
   * @param checkedId  id of the checked radio button, which is the index of its option
   */
  private fun onRadioGroupChecked(
    questionItem: LoyaltyQuestionItem,
    fragment: LoyaltyFeedbackFragment,
    radioGroup: RadioGroup,
    checkedId: Int,
  ) {
    // The radio button id was set to the option index, so checkedId indexes subElements directly.
    // The answer stores the option's value, not its index.
    val radioButtonItem =
      (questionItem.subElements?.get(checkedId))
    radioButtonItem?.let {
      val answer =
        fragment.feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == questionItem.parameterName }
      val checkedValue = radioButtonItem.value
      (answer as LoyaltyIntAnswer).value = checkedValue
      answer.voucherRef = fragment.voucherId
      answer.idx = questionItem.index
    }
  }

  /**
   * Builds the inline view label with its relative characteristics and layout
   *
   * @param text label
   */
  private fun createInlineLabelView(text: String?): TextView {
    val view = TextView(requireContext())
    view.text = text
    view.gravity = android.view.Gravity.CENTER
    view.textAlignment = View.TEXT_ALIGNMENT_CENTER
    val lp = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.MATCH_PARENT,
      0.0f
    )
    view.layoutParams = lp
    view.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        requireContext().resources.getDimension(R.dimen.trm_text_size_medium)
    )
    view.setTextColor(requireContext().resources.getColor(R.color.colorPrimaryDark, requireContext().theme))
    return view
  }

  /**
   * Adds the input view related to questions type String / Edit text and applies an anonymous function
   * on its behavior of [addTextChangedListener] interface and its anonymous inheritating class implementing it.
   * The function retrieves and parse the [LoyaltyAnswer] value resetting the values in [LoyaltyStringAnswer]
   * values control field
   *
   * @param question feedback question
   */

  private fun addStringInputView(question: LoyaltyQuestionItem) {
    addQuestionLabelView(question)
    // A text answer starts as an empty string, which the send check treats as missing when the
    // question is required.
    feedbackAnswers.add(LoyaltyStringAnswer(question.parameterName, question.index, voucherId, value = ""))
    // The themed context applies the Rounded style to the wrapper. The inner edit text uses the
    // plain context.
    val inputTextWrapper = TextInputLayout(ContextThemeWrapper(requireContext(), R.style.Rounded), null )
    inputTextWrapper.background = requireContext().getDrawable(R.drawable.border_rounded)
    inputTextWrapper.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
    val inputText = TextInputEditText(requireContext(), null)
    inputText.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        requireContext().resources.getDimension(R.dimen.trm_text_size_medium)
    )
    inputText.width = TableLayout.LayoutParams.MATCH_PARENT
    inputText.height = TableLayout.LayoutParams.WRAP_CONTENT
    inputText.background = requireContext().getDrawable(android.R.color.transparent)
    // Overflowing text is cut at the start, so the latest typed characters stay visible.
    inputText.ellipsize = TextUtils.TruncateAt.START
    inputText.setPadding(24, 0, 24, 10)
    inputText.inputType = InputType.TYPE_CLASS_TEXT
    inputText.setLines(2)
    inputText.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    inputText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        val answer =
          feedbackAnswers.firstOrNull { feedbackItem -> feedbackItem.parameterName == question.parameterName }
        (answer as LoyaltyStringAnswer).value = s.toString()
        answer.voucherRef = voucherId
        answer.idx = question.index
      }
    })
    inputTextWrapper.addView(inputText)
    feedbackQuestionsLayout.addView(inputTextWrapper)
  }

  /**
   * Sets the action of the send button: marks the labels of unanswered required questions and
   * sends the answers through the [viewModel] when all required answers are given
   *
   */
  private fun configureSendButton() {
    feedbackSendButton.setOnClickListener(TakeMeSearchClickListener(0, this))
  }

  private fun sendAnswers() {
      // Only required questions are checked. A required question is matched to its answer by
      // parameterName, so two questions sharing a parameterName resolve to the first answer and
      // the first label found.
      val missingRequired = feedbackQuestions
                              .filter { question -> question.key.required == true }
                              .map {
                                it.key.parameterName
                              }
      var isAllOk = true
      // Only LoyaltyStringAnswer and LoyaltyIntAnswer take part in this check, so required
      // boolean, boolean group and rating questions never block sending. An empty string counts as
      // missing for text, and a null value counts as missing for radio groups.
      feedbackAnswers.forEach { answer ->
        if(missingRequired.contains(answer.parameterName)) {
          // first() throws if no label was registered under this parameterName. Every answer added
          // in the add*InputView functions has its label registered by addQuestionLabelView, so a
          // matching label exists for each one.
          val affectedLabel = feedbackQuestions.toList().first { question -> question.first.parameterName == answer.parameterName  }.second
          if(answer is LoyaltyStringAnswer) {
            if(answer.value.isNullOrEmpty()) {
              affectedLabel.setTextColor(requireContext().getColor(R.color.colorError))
              isAllOk = false
            } else {
              affectedLabel.setTextColor(requireContext().getColor(R.color.colorPrimaryDark))
            }
          }
          if(answer is LoyaltyIntAnswer) {
            if(answer.value == null) {
              affectedLabel.setTextColor(requireContext().getColor(R.color.colorError))
              isAllOk = false
            } else {
              affectedLabel.setTextColor(requireContext().getColor(R.color.colorPrimaryDark))
            }
          }
        }
      }
      // isAllOk stays true only when every required text or radio answer is filled. The label
      // colour is reset on each press, so a label fixed since the last press goes back to
      // colorPrimaryDark.
      if(isAllOk) {
        viewModel.sendFeedback(feedbackAnswers)
      } else {
        Toast.makeText(requireContext(), "Check missing answers...", Toast.LENGTH_LONG).show()
      }
  }
}
