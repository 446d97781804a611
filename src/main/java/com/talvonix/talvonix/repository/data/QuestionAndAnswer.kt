/*
 * Pairs one Question with its Answer list; reading either before assigning it throws.
 */
package com.talvonix.talvonix.repository.data

class QuestionAndAnswer {
    lateinit var question: Question
    lateinit var answer: List<Answer>
}
