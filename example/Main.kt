// Plays the IDE host: offers the quick fix for the clone that the arguments give, and applies it.
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.clones.languagescope.java.ExtractDuplicatedJavaMethodFix
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.clones.structures.TextFragment

fun main(args: Array<String>) {
  val fragments = args.map {
    // Each argument is path:start-end, and a malformed one throws. The greedy path group lets the
    // path itself hold colons.
    val (path, start, end) = Regex("(.+):(\\d+)-(\\d+)").matchEntire(it)!!.destructured
    TextFragment(VirtualFile(path), TextRange(start.toInt(), end.toInt()))
  }
  val project = Project()
  // The first argument is the main fragment. Running with no arguments throws here.
  val fix = ExtractDuplicatedJavaMethodFix.createFix(project, TextClone(fragments[0], fragments.drop(1)))
  println(fix?.getFamilyName() ?: "No fix offered")
  fix?.applyFix(project, ProblemDescriptor())
}
