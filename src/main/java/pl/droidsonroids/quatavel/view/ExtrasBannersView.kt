package pl.droidsonroids.quatavel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ExtrasBannersBinding
import pl.droidsonroids.quatavel.base.R

/**
 * Stacks a lounge banner and a seats banner vertically, each clipped to its outline. A tap
 * resolves that banner type's string resource and passes it to onBannerClick.
 */
class ExtrasBannersView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ExtrasBannersBinding.inflate(LayoutInflater.from(context), this)
    // The callback is read at tap time, so it can be assigned after construction, and until then
    // taps do nothing.
    var onBannerClick: (String) -> Unit = {}

    init {
        orientation = VERTICAL
        with(binding.loungeBannerImageView) {
            clipToOutline = true
            setOnClickListener {
                // The string is looked up on every tap, so it follows the current resources.
                onBannerClick(resources.getString(BannerType.Lounge.stringResId))
            }
        }
        with(binding.seatsBannerImageView) {
            clipToOutline = true
            setOnClickListener {
                onBannerClick(resources.getString(BannerType.Seats.stringResId))
            }
        }
    }

    enum class BannerType(
        val stringResId: Int,
    ) {
        Lounge(R.string.mmb_extras_lounge_banner_url),
        Seats(R.string.mmb_extras_seats_banner_url),
    }
}
