/*
 * Feeds comments into a RecyclerView, one row per comment. Comments are only appended, through
 * addComments, and each one is announced to the adapter as a single insertion at the end. Each row
 * is inflated from layout_comment_row, its holder looks up its four views once, and bind fills
 * them from the comment at that position.
 */
package app.comment

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnorix.R
import java.util.Random

class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>(){
    private var comments: MutableList<Comment> = mutableListOf()

    private fun addComment(comment: Comment){
        comments.add(comment)
        // The new comment sits at the last index, so adding one to two existing comments reports
        // position 2.
        this.notifyItemInserted(comments.size-1)
    }

    fun addComments(comments: List<Comment>) { comments.forEach{ addComment(it) } }

    override fun getItemCount(): Int { return comments.size }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_comment_row, parent, false)
        )
    }

    inner class CommentViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        private var ratingBar: AppCompatRatingBar = itemView.findViewById(R.id.comment_rating)
        private var tv_placeholder: AppCompatTextView = itemView.findViewById(R.id.comment_tv_placeholder)
        private var tv_userFullName: AppCompatTextView = itemView.findViewById(R.id.comment_tv_userFullName)
        private var tv_content: AppCompatTextView = itemView.findViewById(R.id.comment_tv_content)
        fun bind(comment: Comment){
            ratingBar.rating = comment.points

            // set placeholder letter here for user
            tv_placeholder.text = comment.user.userFullName.substring(0, 1)

            // A fresh color is drawn on every bind, so a rebound row can change badge color; each
            // channel falls in 0 to 254 because the nextInt bound is exclusive.
            Random().run {
                val color = Color.rgb(this.nextInt(255), this.nextInt(255), this.nextInt(255))
                tv_placeholder.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }

            tv_userFullName.text = comment.user.userFullName
            tv_content.text = comment.content
        }
    }
}
